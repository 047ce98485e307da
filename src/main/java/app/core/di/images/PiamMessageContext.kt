/*
 * Holds a downstream in-app message together with an Android context.
 */
package app.core.di.images

import android.content.Context
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage
import co.brimevio.plus.internal.BrimevioMoshi

class PiamMessageContext(
        val inAppMessage: PiamMessage,
        val context: Context,
        moshi: BrimevioMoshi
)

/*
 * Creates the intent action's JSON adapter from a given Moshi, returned as Any.
 */
package app.core.di.images

import co.brimevio.plus.inappmessaging.action.IntentActionJsonAdapter
import com.squareup.moshi.Moshi

object IntentActionAdapterFactory : (Moshi) -> Any {
    override fun invoke(moshi: Moshi) = IntentActionJsonAdapter(moshi)
}

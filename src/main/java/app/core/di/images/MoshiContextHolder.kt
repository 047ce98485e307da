/*
 * Bundles the injected Moshi wrapper and the Android context for injection.
 */
package app.core.di.images

import android.content.Context
import co.brimevio.plus.internal.BrimevioMoshi
import javax.inject.Inject

class MoshiContextHolder @Inject constructor(val moshi: BrimevioMoshi, val context: Context)

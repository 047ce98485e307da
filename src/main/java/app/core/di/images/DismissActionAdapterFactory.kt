/*
 * Creates the dismiss action's JSON adapter from a given Moshi, returned as Any.
 */
package app.core.di.images

import co.brimevio.plus.inappmessaging.action.DismissActionJsonAdapter
import com.squareup.moshi.Moshi

object DismissActionAdapterFactory : (Moshi) -> Any {
    override fun invoke(moshi: Moshi) = DismissActionJsonAdapter(moshi)
}

/*
 * Creates the Cafe Bazaar rate action's JSON adapter from a given Moshi, returned as Any.
 */
package app.core.di.images

import co.brimevio.plus.inappmessaging.action.CafeBazaarRateActionJsonAdapter
import com.squareup.moshi.Moshi

object CafeBazaarRateActionAdapterFactory : (Moshi) -> Any {
    override fun invoke(moshi: Moshi) = CafeBazaarRateActionJsonAdapter(moshi)
}

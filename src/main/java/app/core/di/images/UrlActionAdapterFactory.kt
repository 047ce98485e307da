/*
 * Creates the URL action's JSON adapter from a given Moshi, returned as Any.
 */
package app.core.di.images

import co.brimevio.plus.inappmessaging.action.UrlActionJsonAdapter
import com.squareup.moshi.Moshi

object UrlActionAdapterFactory : (Moshi) -> Any {
    override fun invoke(moshi: Moshi) = UrlActionJsonAdapter(moshi)
}

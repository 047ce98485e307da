/*
 * Creates the fallback action's JSON adapter from a given Moshi, returned as Any.
 */
package app.core.di.images

import co.brimevio.plus.inappmessaging.action.FallbackActionJsonAdapter
import com.squareup.moshi.Moshi

object FallbackActionAdapterFactory : (Moshi) -> Any {
    override fun invoke(moshi: Moshi): Any {
        return FallbackActionJsonAdapter(moshi)
    }
}

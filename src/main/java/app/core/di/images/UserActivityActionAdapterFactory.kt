/*
 * Creates the user activity action's JSON adapter from a given Moshi, returned as Any.
 */
package app.core.di.images

import co.brimevio.plus.inappmessaging.action.UserActivityActionJsonAdapter
import com.squareup.moshi.Moshi

object UserActivityActionAdapterFactory : (Moshi) -> Any {
    override fun invoke(moshi: Moshi) = UserActivityActionJsonAdapter(moshi)
}

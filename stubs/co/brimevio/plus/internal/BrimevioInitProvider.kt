// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The SDK starts itself from this content provider in the app's manifest, at process start:
// it builds and registers the core and analytics components, then starts the in-app messaging
// component.
package co.brimevio.plus.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import co.brimevio.plus.analytics.dagger.AnalyticsSubComponent
import co.brimevio.plus.core.CoreModule
import co.brimevio.plus.core.DaggerCoreComponent
import co.brimevio.plus.dagger.CoreComponent
import co.brimevio.plus.inappmessaging.InAppMessagingInitializer

class BrimevioInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context!!.applicationContext
        BrimevioInternals.registerComponent("core", CoreComponent::class.java, DaggerCoreComponent(CoreModule(context)))
        BrimevioInternals.registerComponent("analytics_sub", AnalyticsSubComponent::class.java, AnalyticsSubComponent())
        InAppMessagingInitializer().run {
            preInitialize(context)
            postInitialize(context).blockingAwait()
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}

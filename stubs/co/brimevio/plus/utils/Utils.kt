// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor-only helpers and the factories that build them.
package co.brimevio.plus.utils

import android.content.Context
import android.telephony.TelephonyManager
import co.brimevio.plus.AppManifest
import co.brimevio.plus.internal.BrimevioMoshi
import com.google.android.gms.location.FusedLocationProviderClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import java.lang.reflect.Type
import javax.inject.Provider

class ApplicationInfoHelper(val context: Context)

class ApplicationInfoHelper_Factory(private val context: Provider<Context>) : Factory<ApplicationInfoHelper> {
    override fun get() = ApplicationInfoHelper(context.get())

    companion object {
        fun create(context: Provider<Context>) = ApplicationInfoHelper_Factory(context)
    }
}

class BrimevioStorage(val moshi: BrimevioMoshi, val context: Context)

class BrimevioStorage_Factory(private val moshi: Provider<BrimevioMoshi>, private val context: Provider<Context>) : Factory<BrimevioStorage> {
    override fun get() = BrimevioStorage(moshi.get(), context.get())

    companion object {
        fun create(moshi: Provider<BrimevioMoshi>, context: Provider<Context>) = BrimevioStorage_Factory(moshi, context)
    }
}

class DeviceIDHelper(val context: Context, val appManifest: AppManifest)

class DeviceIDHelper_Factory(private val context: Provider<Context>, private val appManifest: Provider<AppManifest>) : Factory<DeviceIDHelper> {
    override fun get() = DeviceIDHelper(context.get(), appManifest.get())

    companion object {
        fun create(context: Provider<Context>, appManifest: Provider<AppManifest>) = DeviceIDHelper_Factory(context, appManifest)
    }
}

class DeviceInfoHelper(val context: Context)

class DeviceInfoHelper_Factory(private val context: Provider<Context>) : Factory<DeviceInfoHelper> {
    override fun get() = DeviceInfoHelper(context.get())

    companion object {
        fun create(context: Provider<Context>) = DeviceInfoHelper_Factory(context)
    }
}

class GeoUtils(val context: Context, val locationClient: FusedLocationProviderClient, val appManifest: AppManifest)

class GeoUtils_Factory(
    private val context: Provider<Context>,
    private val locationClient: Provider<FusedLocationProviderClient>,
    private val appManifest: Provider<AppManifest>
) : Factory<GeoUtils> {
    override fun get() = GeoUtils(context.get(), locationClient.get(), appManifest.get())

    companion object {
        fun create(
            context: Provider<Context>,
            locationClient: Provider<FusedLocationProviderClient>,
            appManifest: Provider<AppManifest>
        ) = GeoUtils_Factory(context, locationClient, appManifest)
    }
}

class HttpUtils

class HttpUtils_Factory : Factory<HttpUtils> {
    override fun get() = HttpUtils()

    companion object {
        fun create() = HttpUtils_Factory()
    }
}

class NetworkInfoHelper(val context: Context?, val telephonyManager: TelephonyManager?)

class ImageDownloader(val context: Context, val httpUtils: HttpUtils)

/** The core's time values are not used by this build's code, so this factory adapts no type. */
object TimeAdapterFactory : JsonAdapter.Factory {
    /**
     * Returning null makes Moshi pass over this factory for every type and ask the next registered
     * factory, so any time value is handled by whatever adapter Moshi would otherwise find.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}

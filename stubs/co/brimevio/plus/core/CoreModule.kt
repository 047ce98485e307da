// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The core's module and the factories that read it.
package co.brimevio.plus.core

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.internal.Factory
import javax.inject.Provider

class CoreModule(@JvmField val context: Context)

class SharedPreferencesFactory(private val module: CoreModule, private val context: Provider<Context>) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences = context.get().getSharedPreferences("brimevio_store", Context.MODE_PRIVATE)
}

class FusedLocationClientFactory(private val module: CoreModule, private val context: Provider<Context>) : Factory<FusedLocationProviderClient> {
    override fun get(): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context.get())
}

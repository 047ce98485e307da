// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only, and its factory.
package co.brimevio.plus.courier

import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.di.CourierLounge
import dagger.internal.Factory
import javax.inject.Provider

class UpstreamSender(val postOffice: PostOffice, val courierLounge: CourierLounge, val moshi: BrimevioMoshi)

class UpstreamSenderFactory(
    private val postOffice: Provider<PostOffice>,
    private val courierLounge: Provider<CourierLounge>,
    private val moshi: Provider<BrimevioMoshi>
) : Factory<UpstreamSender> {
    override fun get() = UpstreamSender(postOffice.get(), courierLounge.get(), moshi.get())
}

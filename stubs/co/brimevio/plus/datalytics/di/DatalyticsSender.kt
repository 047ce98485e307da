// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only.
package co.brimevio.plus.datalytics.di

import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.utils.HttpUtils

class DatalyticsSender(val moshi: BrimevioMoshi, val httpUtils: HttpUtils, val config: BrimevioConfig)

// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Logs through android.util.Log.
package co.brimevio.plus.utils.log

import android.util.Log

object Plog {
    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.d(tag, format(message, data))
    }

    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.e(tag, format(message, data))
    }

    private fun format(message: String, data: Array<out Pair<String, Any?>>) =
        if (data.isEmpty()) message else message + " " + data.joinToString { "${it.first}=${it.second}" }
}

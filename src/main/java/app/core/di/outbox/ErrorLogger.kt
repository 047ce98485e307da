/*
 * Logs, as an error, the raw data of an in-app message that could not be handled.
 */
package app.core.di.outbox

import co.brimevio.plus.utils.log.Plog

class ErrorLogger(private val handler: InAppHandlerDeps): (Map<*, *>) -> Unit {
    override fun invoke(rawData: Map<*, *>) {
        Plog.error("InAppMessaging", "Failed to handle in app message", "error" to rawData)
    }
}

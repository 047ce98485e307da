/*
 * Callback that receives a message together with its context once it is ready.
 */
package app.core.di.images

interface MessageListener {
    fun onMessageReady(piamMessageContext: PiamMessageContext)
}

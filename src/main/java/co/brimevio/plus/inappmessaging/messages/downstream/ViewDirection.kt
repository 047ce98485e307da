/*
 * Single-constant enum: CENTER is the only value it can hold.
 */
package co.brimevio.plus.inappmessaging.messages.downstream

enum class ViewDirection {
    CENTER
}

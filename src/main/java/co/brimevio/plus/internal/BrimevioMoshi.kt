/*
 * Holds a Moshi preloaded with number, time and date adapters; callers can swap in a richer
 * instance in place or derive a separate copy.
 */
package co.brimevio.plus.internal

import co.brimevio.plus.utils.TimeAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BrimevioMoshi(var moshi: Moshi) {

    constructor() : this(
            Moshi.Builder()
                    .add(NumberAdapterFactory())
                    .add(TimeAdapterFactory)
                    .add(DateAdapter())
                    .build()
    )

    fun enhance(enhancer: Moshi.Builder.() -> Unit) {
        // Replaces moshi in place, so every holder of this BrimevioMoshi sees the added adapters
        // afterwards.
        moshi = moshi.newBuilder().apply(enhancer).build()
    }

    /**
     * Leaves this wrapper unchanged; only the returned wrapper gets the extra adapters.
     */
    fun extend(enhancer: Moshi.Builder.() -> Unit): BrimevioMoshi =
            BrimevioMoshi(moshi.newBuilder().apply(enhancer).build())

    /**
     * Adapters fetched before a later enhance call stay bound to the older Moshi.
     */
    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)
    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}

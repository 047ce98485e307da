// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. The component registry, the initializer base and the Moshi additions do their work.
package co.brimevio.plus.internal

import android.content.Context
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.Date

/** The SDK's registry of its components, their public APIs and their debug commands. */
object BrimevioInternals {
    private val components = mutableMapOf<Class<*>, Any>()
    private val apis = mutableMapOf<Class<*>, Any>()
    private val debugCommands = mutableListOf<Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getComponent(type: Class<T>): T? = synchronized(this) { components[type] as T? }

    fun registerComponent(name: String, type: Class<*>, component: Any) = synchronized(this) {
        components[type] = component
    }

    fun registerApi(name: String, type: Class<*>, api: Any) = synchronized(this) {
        apis[type] = api
    }

    fun registerDebugCommands(commands: Any) = synchronized(this) {
        debugCommands += commands
    }
}

/** A component's start: preInitialize builds and registers it, postInitialize opens its work. */
abstract class BrimevioComponentInitializer {
    abstract fun preInitialize(context: Context)
    abstract fun postInitialize(context: Context): Completable
}

class ComponentNotAvailableException(name: String) : Exception("Brimevio component '$name' is not available")

fun ioThread(): Scheduler = Schedulers.io()

class BrimevioConfig(val context: Context, val moshi: BrimevioMoshi)

/**
 * Reads whole numbers that a push payload carries as text (its data values are strings), as well
 * as plain numbers.
 */
class NumberAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val isInt = type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType
        val isLong = type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType
        if (!isInt && !isLong || annotations.isNotEmpty()) return null
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() != JsonReader.Token.STRING) return delegate.fromJson(reader)
                val text = reader.nextString()
                return if (isInt) text.trim().toInt() else text.trim().toLong()
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}

/** Dates as milliseconds since the epoch. */
class DateAdapter {
    @FromJson
    fun fromJson(millis: Long?): Date? = millis?.let { Date(it) }

    @ToJson
    fun toJson(date: Date?): Long? = date?.time
}

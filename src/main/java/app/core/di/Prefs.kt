package app.core.di

import android.content.Context
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage
import co.brimevio.plus.internal.BrimevioMoshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import javax.inject.Inject

/**
 * Keeps the in-app messages by id, and how often and when each was last shown, in
 * SharedPreferences, so a message received while the app is closed is there when it opens.
 */
class Prefs @Inject constructor(context: Context, val moshi: BrimevioMoshi) {
    private val preferences = context.getSharedPreferences("brimevio_inappmessaging", Context.MODE_PRIVATE)

    val messages = KeptMessages()

    inner class KeptMessages {
        private val adapter: JsonAdapter<Map<String, PiamMessage>>
            get() = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, PiamMessage::class.java))

        @Synchronized
        fun all(): MutableMap<String, PiamMessage> =
                preferences.getString(MESSAGES, null)?.let { adapter.fromJson(it)?.toMutableMap() } ?: mutableMapOf()

        @Synchronized
        fun put(message: PiamMessage) = save(all().apply { put(message.id, message) })

        @Synchronized
        fun remove(id: String) = save(all().apply { remove(id) })

        private fun save(messages: Map<String, PiamMessage>) =
                preferences.edit().putString(MESSAGES, adapter.toJson(messages)).apply()
    }

    fun shownCount(id: String): Int = preferences.getInt(COUNT + id, 0)

    /** When the message was last shown, in milliseconds; 0 when never. */
    fun lastShown(id: String): Long = preferences.getLong(LAST + id, 0)

    @Synchronized
    fun markShown(id: String, time: Long) {
        preferences.edit().putInt(COUNT + id, shownCount(id) + 1).putLong(LAST + id, time).apply()
    }

    companion object {
        private const val MESSAGES = "messages"
        private const val COUNT = "count_"
        private const val LAST = "last_"
    }
}

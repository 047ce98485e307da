package app.core.di.inapp

import app.core.di.images.CafeBazaarRateActionAdapterFactory
import app.core.di.images.DismissActionAdapterFactory
import app.core.di.images.FallbackActionAdapterFactory
import app.core.di.images.IntentActionAdapterFactory
import app.core.di.images.MessageListener
import app.core.di.images.UrlActionAdapterFactory
import app.core.di.images.UserActivityActionAdapterFactory
import co.brimevio.plus.inappmessaging.action.CafeBazaarRateAction
import co.brimevio.plus.inappmessaging.action.DismissAction
import co.brimevio.plus.inappmessaging.action.IntentAction
import co.brimevio.plus.inappmessaging.action.UrlAction
import co.brimevio.plus.inappmessaging.action.UserActivityAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object MoshiAdapters {
    /**
     * What PIAM JSON needs beyond the adapters Moshi finds by name: a button's action, read by its
     * "type" with the matching action adapter; an unknown type gives FallbackAction.
     */
    val inAppAdapters: Moshi.Builder.() -> Unit = {
        add(JsonAdapter.Factory { type, annotations, moshi ->
            if (annotations.isEmpty() && Types.getRawType(type) == MessageListener::class.java) ActionAdapter(moshi).nullSafe() else null
        })
    }

    private val actionTypes: Map<String, (Moshi) -> Any> = mapOf(
            "url" to UrlActionAdapterFactory,
            "user_activity" to UserActivityActionAdapterFactory,
            "intent" to IntentActionAdapterFactory,
            "dismiss" to DismissActionAdapterFactory,
            "cafe_bazaar_rate" to CafeBazaarRateActionAdapterFactory)

    private class ActionAdapter(private val moshi: Moshi) : JsonAdapter<MessageListener>() {
        private val anyAdapter = moshi.adapter(Any::class.java)

        @Suppress("UNCHECKED_CAST")
        private fun adapter(type: String?) =
                (actionTypes[type] ?: FallbackActionAdapterFactory).invoke(moshi) as JsonAdapter<MessageListener>

        override fun fromJson(reader: JsonReader): MessageListener? {
            val fields = reader.readJsonValue() as Map<*, *>
            return adapter(fields["type"] as String?).fromJsonValue(fields)
        }

        override fun toJson(writer: JsonWriter, value: MessageListener?) {
            val type = when (value) {
                is UrlAction -> "url"
                is UserActivityAction -> "user_activity"
                is IntentAction -> "intent"
                is DismissAction -> "dismiss"
                is CafeBazaarRateAction -> "cafe_bazaar_rate"
                else -> "fallback"
            }
            anyAdapter.toJson(writer, linkedMapOf<Any?, Any?>("type" to type).apply { putAll(adapter(type).toJsonValue(value) as Map<*, *>) })
        }
    }
}

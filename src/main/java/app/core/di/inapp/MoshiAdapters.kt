/*
 * Lets Moshi read and write a button's action, which may be any of several classes. The factory in
 * inAppAdapters answers only unannotated MessageListener requests, with a null-safe ActionAdapter.
 * Reading loads the action object as a plain map, picks an entry of actionTypes by its "type" key
 * and converts the map with that entry's adapter. Writing picks the entry by the value's class and
 * writes its name as "type" before the action's own fields.
 */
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
import co.brimevio.plus.inappmessaging.action.FallbackAction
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

    /** Each action type: its name in the JSON, its class and the factory of its adapter. */
    private class ActionType(val name: String, val type: Class<*>, val adapterFactory: (Moshi) -> Any)

    /**
     * Searched in order; the first entry whose name (when reading) or class (when writing) matches
     * is used.
     */
    private val actionTypes = listOf(
            ActionType("url", UrlAction::class.java, UrlActionAdapterFactory),
            ActionType("user_activity", UserActivityAction::class.java, UserActivityActionAdapterFactory),
            ActionType("intent", IntentAction::class.java, IntentActionAdapterFactory),
            ActionType("dismiss", DismissAction::class.java, DismissActionAdapterFactory),
            ActionType("cafe_bazaar_rate", CafeBazaarRateAction::class.java, CafeBazaarRateActionAdapterFactory))

    /**
     * Used when nothing matches: {"type":"banner"}, or an action with no "type" at all, reads as
     * FallbackAction.
     */
    private val fallback = ActionType("fallback", FallbackAction::class.java, FallbackActionAdapterFactory)

    private class ActionAdapter(private val moshi: Moshi) : JsonAdapter<MessageListener>() {
        private val anyAdapter = moshi.adapter(Any::class.java)

        @Suppress("UNCHECKED_CAST")
        private fun adapter(actionType: ActionType) = actionType.adapterFactory(moshi) as JsonAdapter<MessageListener>

        override fun fromJson(reader: JsonReader): MessageListener? {
            // A non-object action, such as a bare string, fails this cast with ClassCastException
            // rather than a JSON error.
            val fields = reader.readJsonValue() as Map<*, *>
            // The "type" key stays in the map that the chosen adapter reads; the fieldless and
            // intent adapters skip it as an unknown key.
            return adapter(actionTypes.find { it.name == fields["type"] } ?: fallback).fromJsonValue(fields)
        }

        override fun toJson(writer: JsonWriter, value: MessageListener?) {
            val actionType = actionTypes.find { it.type.isInstance(value) } ?: fallback
            // A LinkedHashMap keeps "type" first in the output, e.g.
            // {"type":"intent","action":...,"data":...}.
            anyAdapter.toJson(writer, linkedMapOf<Any?, Any?>("type" to actionType.name).apply {
                putAll(adapter(actionType).toJsonValue(value) as Map<*, *>)
            })
        }
    }
}

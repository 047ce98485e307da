/*
 * Declares the cancel message as a single required "id" string, plus a nested Parser that passes
 * DownstreamMessageParser the number 34 and a factory that builds CancelPiamMessageJsonAdapter
 * from a given Moshi instance.
 */
package co.brimevio.plus.inappmessaging.messages.downstream

import co.brimevio.plus.messaging.DownstreamMessageParser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class CancelPiamMessage(@Json(name = "id") val id: String) {

    class Parser : DownstreamMessageParser<CancelPiamMessage>(34,
        object : (Moshi) -> JsonAdapter<CancelPiamMessage> {
            override fun invoke(moshi: Moshi) = CancelPiamMessageJsonAdapter(moshi)
        }
    )
}

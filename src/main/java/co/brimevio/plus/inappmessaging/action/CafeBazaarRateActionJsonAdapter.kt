/*
 * Reads CafeBazaarRateAction from any object, ignoring its keys, and writes it as {}.
 */
package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.Moshi

class CafeBazaarRateActionJsonAdapter(moshi: Moshi) : FieldlessActionJsonAdapter<CafeBazaarRateAction>(::CafeBazaarRateAction)

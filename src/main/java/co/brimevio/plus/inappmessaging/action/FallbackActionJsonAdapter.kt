/*
 * Reads FallbackAction from any object, dropping its keys, and writes it as {}.
 */
package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.Moshi

class FallbackActionJsonAdapter(moshi: Moshi) : FieldlessActionJsonAdapter<FallbackAction>(::FallbackAction)

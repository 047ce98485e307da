/*
 * Reads DismissAction from any object, ignoring its keys, and writes it as {}.
 */
package co.brimevio.plus.inappmessaging.action

import com.squareup.moshi.Moshi

class DismissActionJsonAdapter(moshi: Moshi) : FieldlessActionJsonAdapter<DismissAction>(::DismissAction)

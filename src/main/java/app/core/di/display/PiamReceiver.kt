/*
 * Each lateinit field throws if read before injectReceiver fills it.
 */
package app.core.di.display

import android.content.Context
import app.core.di.Router

/**
 * The fields that CoreComponentApi.injectReceiver fills.
 */
class PiamReceiver {
    lateinit var context: Context
    lateinit var router: Router
    lateinit var helper: PiamHelper
}

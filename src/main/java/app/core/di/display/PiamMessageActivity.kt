/*
 * Each lateinit field throws UninitializedPropertyAccessException if read before
 * injectMessageActivity, or injectPushActivity for the subclass, has filled it. The class is open
 * so PiamPushActivity inherits every field.
 */
package app.core.di.display

import android.content.Context
import app.core.di.Router
import app.core.di.StorageHolder
import app.core.di.images.MoshiContextHolder
import co.brimevio.plus.utils.ImageDownloader

/**
 * The fields that CoreComponentApi.injectMessageActivity fills.
 */
open class PiamMessageActivity {
    lateinit var context: Context
    lateinit var router: Router
    lateinit var helper: PiamHelper
    lateinit var imageDownloader: ImageDownloader
    lateinit var moshiContextHolder: MoshiContextHolder
    lateinit var storageHolder: StorageHolder
}

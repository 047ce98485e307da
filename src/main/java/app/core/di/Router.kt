/*
 * Bundles the post office, storage holder and Prefs into one injectable object.
 */
package app.core.di

import co.brimevio.plus.messaging.PostOffice
import javax.inject.Inject

class Router @Inject constructor(
        val postOffice: PostOffice,
        val storageHolder: StorageHolder,
        val prefs: Prefs
)

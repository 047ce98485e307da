/*
 * An empty injectable type handed to the displayer, activities and receiver.
 */
package app.core.di.display

import javax.inject.Inject

class PiamHelper @Inject constructor()

package app.core.di.display

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import app.core.di.Prefs
import app.core.di.Router
import app.core.di.Service
import app.core.di.images.PiamMessageContext
import app.core.di.inapp.MappedPiam
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage

/**
 * Shows an in-app message as a dialog: its title, its content and one button per PiamButton; a
 * click runs the button's action and closes the message. Each showing is counted in Prefs.
 */
class PiamDisplayer(private val service: Service, private val prefs: Prefs) {
    lateinit var context: Context
    lateinit var router: Router
    lateinit var helper: PiamHelper

    private val mainThread = Handler(Looper.getMainLooper())
    private var waiting: PiamMessage? = null
    private var dialog: AlertDialog? = null
    private var dialogActivity: Activity? = null

    /** A dialog left open on a finishing or destroyed activity no longer counts as showing. */
    fun isShowing(): Boolean =
            dialog?.isShowing == true && dialogActivity?.run { isFinishing || isDestroyed } == false

    /**
     * Shows the message on the resumed activity, or, when none is resumed, waits as the
     * ActivityTracker's displayer for the next one.
     */
    fun show(mapped: MappedPiam) {
        mainThread.post {
            val activity = service.activity
            if (activity != null) {
                show(activity, mapped.message)
            } else {
                waiting = mapped.message
                service.activityTracker.displayer = this
            }
        }
    }

    /** Shows the waiting message on the activity that has just resumed. */
    fun show(activity: Activity) {
        val message = waiting ?: return
        waiting = null
        service.activityTracker.displayer = null
        show(activity, message)
    }

    private fun show(activity: Activity, message: PiamMessage) {
        if (isShowing()) return
        val buttons = LinearLayout(activity)
        val dialog = AlertDialog.Builder(activity)
                .setTitle(message.title?.text)
                .setMessage(message.content?.text)
                .setView(buttons)
                .create()
        for (button in message.buttons) {
            buttons.addView(Button(activity).apply {
                text = button.text
                setOnClickListener {
                    button.action.onMessageReady(PiamMessageContext(message, activity, prefs.moshi))
                    dialog.dismiss()
                }
            })
        }
        this.dialog = dialog
        dialogActivity = activity
        dialog.show()
        prefs.markShown(message.id, System.currentTimeMillis())
    }
}

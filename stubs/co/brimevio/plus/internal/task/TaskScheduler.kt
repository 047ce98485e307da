// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. Constructor only.
package co.brimevio.plus.internal.task

import android.content.Context
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.utils.BrimevioStorage

class TaskScheduler(val context: Context, val config: BrimevioConfig, val storage: BrimevioStorage)

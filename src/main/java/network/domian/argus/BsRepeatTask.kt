/*
 * Repeats a delete key press on the active pane through a handler loop that reposts itself.
 */
package network.domian.argus

import android.os.Handler
import android.view.KeyEvent

import kotlin.jvm.internal.Ref

class BsRepeatTask(private val bsRunning: Ref.BooleanRef, private val activity: MainActivity, private val bsHandler: Handler) : Runnable {
    override fun run() {
        // Clearing the shared flag ends the loop, because this run then returns without reposting.
        if (!bsRunning.element) return
        activity.dispatchKeyComboToActivePane(keyCode = KeyEvent.KEYCODE_DEL, metaState = 0)
        bsHandler.postDelayed(this, activity.prefs.backspaceRepeatMs.toLong())
    }
}

/*
 * Pulses the pinned halo without end: each run resets it to 0.4x at 0.55 alpha, grows it to 2x
 * while fading out, then runs itself again.
 */
package network.domian.argus

import android.view.View

class PinnedHaloPulse(private val pinnedHalo: View) : Runnable {
    override fun run() {
        pinnedHalo.scaleX = 0.4f; pinnedHalo.scaleY = 0.4f; pinnedHalo.alpha = 0.55f
        pinnedHalo.animate().scaleX(2.0f).scaleY(2.0f).alpha(0f).setDuration(1400).withEndAction(this).start()
    }
}

/*
 * Pulses a halo view without end: each run resets it small, grows and fades it, then runs itself
 * again when the animation ends.
 */
package network.domian.argus

import android.view.View

class HaloPulse(private val halo: View) : Runnable {
    override fun run() {
        halo.scaleX = 0.4f; halo.scaleY = 0.4f; halo.alpha = 0.55f
        halo.animate().scaleX(2.0f).scaleY(2.0f).alpha(0f).setDuration(1400).withEndAction(this).start()
    }
}

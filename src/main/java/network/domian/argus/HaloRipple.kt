/*
 * Ripples a halo view without end: each run shrinks it to 0.35x, grows it to 2.2x while fading,
 * then runs again.
 */
package network.domian.argus

import android.view.View

class HaloRipple(private val halo: View) : Runnable {
    override fun run() {
        halo.scaleX = 0.35f; halo.scaleY = 0.35f; halo.alpha = 0.6f
        halo.animate().scaleX(2.2f).scaleY(2.2f).alpha(0f).setDuration(1500).withEndAction(this).start()
    }
}

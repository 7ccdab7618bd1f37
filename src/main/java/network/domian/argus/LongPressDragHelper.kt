package network.domian.argus

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Touch handler for a long-press-then-drag gesture on a view.
 *
 * Holding for [activationMs] activates drag mode and [onDrag] then fires with
 * a cumulative (dx, dy) from the touch-down point until the finger lifts.
 * Moving more than [touchSlopDp] before activation cancels the long-press.
 * Releasing before activation without having moved fires [onTap].
 *
 * The helper consumes all down and move events it receives.
 */
class LongPressDragHelper(
    private val activationMs: () -> Long,
    private val onDrag: (key: View, dx: Float, dy: Float) -> Unit,
    private val onDragStart: (key: View) -> Unit = {},
    private val onDragEnd: (key: View) -> Unit = {},
    private val onTap: (key: View) -> Unit = {},
    private val touchSlopDp: Float = 12f
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var downX = 0f
    private var downY = 0f
    private var armed = false          // long-press timer pending
    private var dragging = false       // drag mode active
    private var activate: Runnable? = null

    // Coordinates are raw screen values, so dx and dy stay correct even if onDrag moves the view
    // itself.
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        // Slop is in dp, scaled per view; at density 3 the default 12 becomes 36 px.
        val slop = touchSlopDp * v.resources.displayMetrics.density
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.rawX; downY = e.rawY
                armed = true; dragging = false
                val r = Runnable {
                    // The runnable may already be queued when the finger moves or lifts; this flag
                    // stops a late activation.
                    if (!armed) return@Runnable        // fingers moved or lifted before the hold
                    dragging = true
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    onDragStart(v)
                }
                activate = r
                // The delay is clamped so a stored value of 0 or a huge value still gives a usable
                // hold of 120 to 4000 ms.
                handler.postDelayed(r, activationMs().coerceIn(120L, 4000L))
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.rawX - downX
                val dy = e.rawY - downY
                if (dragging) {
                    onDrag(v, dx, dy)
                    return true
                }
                // Once armed is cleared, later moves do nothing until the next down, even if the
                // finger comes back near the start.
                if (armed && hypot(dx, dy) > slop) {
                    // Finger moved before the hold completed — cancel the long-press.
                    armed = false
                    activate?.let { handler.removeCallbacks(it) }
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                activate?.let { handler.removeCallbacks(it) }
                val wasDragging = dragging
                val wasArmed = armed
                armed = false; dragging = false
                when {
                    wasDragging -> onDragEnd(v)
                    // A tap only fires when the finger never passed slop and the hold did not
                    // complete.
                    wasArmed -> onTap(v)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                activate?.let { handler.removeCallbacks(it) }
                val wasDragging = dragging
                armed = false; dragging = false
                // Cancel never fires onTap, only ends an active drag.
                if (wasDragging) onDragEnd(v)
                return true
            }
        }
        // Pointer-down and other actions return false and pass through.
        return false
    }
}

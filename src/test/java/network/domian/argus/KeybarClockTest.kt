/*
 * Tests the key bar and clock pill on MainActivity, with WebView key dispatch replaced by a shadow
 * that records each event and the WebView it reached. Two panes are saved before each test.
 * start() clears the record and takes the first pane's WebView as the target, so keys counts only
 * events sent there. Key tests click bar buttons or feed touch events and compare key-down codes
 * and meta states. Clock tests read the pill's text and size and drive its dialog's seek bars,
 * checking both the view and the stored prefs.
 */
package network.domian.argus

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Records the key events that reach a WebView. */
@Implements(WebView::class)
class KeyRecordingWebView : ShadowWebView() {
    /**
     * Filled in by Robolectric with the WebView this shadow belongs to, so each recorded event
     * names its target.
     */
    @RealObject lateinit var real: WebView

    @Implementation
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every event is recorded and reported as handled.
        keys.add(real to event)
        return true
    }

    companion object {
        /**
         * Shared by all WebViews and kept across tests in one process, hence the clear() in
         * start().
         */
        val keys = mutableListOf<Pair<WebView, KeyEvent>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KeyRecordingWebView::class])
class KeybarClockTest {

    private val prefs = testPrefs()
    private lateinit var target: WebView
    /**
     * Filtered by identity, so events sent to the second pane's WebView are not counted.
     */
    private val keys get() = KeyRecordingWebView.keys.filter { it.first === target }.map { it.second }

    @Before
    fun setUp() {
        prefs.biometricEnabled = false
        prefs.savePanes(listOf(PaneState("https://a.test/", 1f), PaneState("https://b.test/", 1f)))
    }

    private fun start(): MainActivity {
        KeyRecordingWebView.keys.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        target = activity.shownPanes()[0].webView
        return activity
    }

    /**
     * Key-down events only, as (keyCode, metaState) pairs, since each key sends both a down and an
     * up.
     */
    private fun downs() = keys.filter { it.action == KeyEvent.ACTION_DOWN }.map { it.keyCode to it.metaState }

    @Test
    fun keysReachTheActivePaneWithALatchedModifierForOneKeyOnly() {
        val activity = start()
        // Ctrl latches for one key: the first Up carries META_CTRL_ON, the second carries none.
        // Pipe is sent as a shifted backslash, and Ctrl+Enter carries its own Ctrl.
        activity.findViewById<View>(R.id.keyCtrl).performClick()
        activity.findViewById<View>(R.id.keyUp).performClick()
        activity.findViewById<View>(R.id.keyUp).performClick()
        activity.findViewById<View>(R.id.keyPipe).performClick()
        activity.findViewById<View>(R.id.keyCtrlEnter).performClick()
        assertEquals(listOf(
            KeyEvent.KEYCODE_DPAD_UP to KeyEvent.META_CTRL_ON,
            KeyEvent.KEYCODE_DPAD_UP to 0,
            KeyEvent.KEYCODE_BACKSLASH to KeyEvent.META_SHIFT_ON,
            KeyEvent.KEYCODE_ENTER to KeyEvent.META_CTRL_ON,
        ), downs())
        // Every down has a matching up.
        assertEquals(downs().size, keys.count { it.action == KeyEvent.ACTION_UP })

        // Keys go to the pane that is active now.
        activity.shownPanes()[1].findViewById<View>(R.id.paneHeader).performClick()
        activity.findViewById<View>(R.id.keyF5).performClick()
        // F5 went to the newly active second pane, so the first pane still has four downs.
        assertEquals(4, downs().size)
    }

    @Test
    fun holdingDelRepeatsUntilReleased() {
        // A 50 ms repeat held for 175 ms of clock time gives at least three Del downs, all without
        // modifiers.
        prefs.backspaceRepeatMs = 50
        val activity = start()
        val del = activity.findViewById<View>(R.id.keyDel)
        val t = SystemClock.uptimeMillis()
        del.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(175))
        del.dispatchTouchEvent(MotionEvent.obtain(t, t + 175, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val held = downs().size
        assertEquals(List(held) { KeyEvent.KEYCODE_DEL to 0 }, downs())
        assertTrue("repeated: $held", held >= 3)
        // Half a second more after release adds nothing, so the repeat has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(held, downs().size)
    }

    @Test
    fun secondRowFollowsTheSettingOnResume() {
        // The controller is kept so the activity can be paused and resumed. Row 2 starts hidden
        // with fresh prefs.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val row2 = controller.get().findViewById<View>(R.id.keybarRow2Scroll)
        assertEquals(View.GONE, row2.visibility)
        prefs.keybarRow2Enabled = true
        // Resume rereads the setting and shows the row.
        controller.pause().resume()
        assertEquals(View.VISIBLE, row2.visibility)
    }

    @Test
    fun clockPillShowsTheTimeAndItsSlidersChangeItAndTheSetting() {
        prefs.clockIs24h = false
        prefs.clockShowAmPm = true
        val activity = start()
        val pill = activity.findViewById<TextView>(R.id.clockPill)
        // 12-hour with AM/PM shows hh:mm:ss followed by AM or PM, seconds included.
        assertTrue(pill.text.toString(), Regex("\\d\\d:\\d\\d:\\d\\d [AP]M").matches(pill.text))

        pill.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val bars = findAll(dialog.window!!.decorView) { it is SeekBar }.map { it as SeekBar }
        // Three bars in order: font size from 8 to 32 sp, then two ranges from 0 to 40, the first
        // of which is horizontal padding.
        assertEquals(listOf(8 to 32, 0 to 40, 0 to 40), bars.map { it.min to it.max })
        // Moving a bar stores the value and applies it at once: 20 sp becomes 20 × scaledDensity
        // px on the pill.
        bars[0].progress = 20
        assertEquals(20, prefs.clockFontSizeSp)
        assertEquals(20f * activity.resources.displayMetrics.scaledDensity, pill.textSize, 0.01f)
        bars[1].progress = 30
        assertEquals(30, prefs.clockPaddingH)
        // Padding is stored in dp and applied as dp × density, truncated to whole px.
        assertEquals((30 * activity.resources.displayMetrics.density).toInt(), pill.paddingLeft)
        // The dialog's label follows the bar, with two spaces before the value.
        assertTrue(findAll(dialog.window!!.decorView) { it is TextView && it.text == "FONT SIZE  20sp" }.isNotEmpty())
    }

    @Test
    fun longPressOnTheClockOpensSettingsAtTheClockSection() {
        val activity = start()
        activity.findViewById<View>(R.id.clockPill).performLongClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component?.className)
        // A long press opens settings with an extra naming the clock section to scroll to.
        assertEquals("clock", next.getStringExtra(SettingsActivity.EXTRA_SCROLL_TO_SECTION))
    }
}

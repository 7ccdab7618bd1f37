package network.domian.argus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app as Android would, in Robolectric: the manifest's MAIN/LAUNCHER activity, then
 * each activity it starts. Prints the visible texts of the last screen and saves it as
 * target/start.png. With -Dargus.baseUrl=<url> it plays the user further: types that base URL
 * into first-run setup and presses Start, then opens the drawer, taps its first session and
 * presses that pane's morph button. Run with the README's start command; it is no test of a job.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * Null unless -Dargus.baseUrl is set; without it the run stops at whatever screen the launcher
     * chain ends on.
     */
    private val baseUrl: String? = System.getProperty("argus.baseUrl")

    @Test
    fun start() {
        ShadowChoreographer.setPaused(true)   // frames follow the clock: endless halos can't hold up idle()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Follows the activities as each starts the next; the loop ends at the first one that
        // starts none, and that one is printed and drawn.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            println("start: ${cls.simpleName}")
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            // Pressing Start is what queues the next activity read just below, so the setup screen
            // leads on to the main one.
            if (baseUrl != null && activity is FirstRunActivity) {
                activity.findViewById<EditText>(R.id.firstRunBaseUrl).setText(baseUrl)
                activity.findViewById<View>(R.id.firstRunStart).performClick()
            }
            intent = shadowOf(activity).nextStartedActivity
        }
        if (baseUrl != null && activity is MainActivity) sessionAndMorph(activity)
        // If the manifest has no launcher activity the loop never runs, and this throws.
        val root = activity!!.window.decorView
        println("screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        // The decor view has its laid-out size only after setup() and settle(); a zero width or
        // height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val out = File("target/start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${out.absolutePath}")
    }

    private fun sessionAndMorph(main: MainActivity) {
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        val sessions = main.findViewById<ViewGroup>(R.id.drawerSessions)
        val hint = main.findViewById<TextView>(R.id.drawerSessionsHint)
        // Sessions load in the background. Placeholder rows have no sessionTitle, so this waits
        // for real rows or for the hint that explains their absence.
        waitFor { hint.isShown || sessions.getChildAt(0)?.findViewById<View>(R.id.sessionTitle) != null }
        println("drawer:")
        printTexts(main.findViewById(R.id.drawerSessions))
        // With no sessions there is nothing to tap, so the morph step is skipped.
        if (hint.isShown) return println("  ${hint.text}")
        sessions.getChildAt(0).performClick()
        // The pane opened by the session tap is the last one shown.
        val pane = main.shownPanes().last()
        val before = pane.currentUrl
        println("pane: $before")
        pane.findViewById<View>(R.id.paneMorph).performClick()
        // Either the URL changes (morph worked) or a toast reports the failure. If neither happens
        // within 10 s the run goes on without failing.
        waitFor { pane.currentUrl != before || ShadowToast.getTextOfLatestToast() != null }
        println("morphed pane: ${pane.currentUrl} ${ShadowToast.getTextOfLatestToast() ?: ""}")
        // The tap closed the drawer; it settles as it is drawn.
        val layout = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        // 50 steps of 50 ms give the drawer 2.5 s of clock to finish closing.
        repeat(50) { settle(); layout.computeScroll() }
    }

    /**
     * Moves the paused main looper 50 ms ahead, running the posted work and frames that fall due.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Real sleeps let background threads such as network calls progress between looper steps. This
     * returns after 10 s whether or not done() holds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { settle(); Thread.sleep(20) }
    }

    /**
     * Hidden views and everything under them are skipped. An empty field shows its hint in
     * brackets.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.let { "[$it]" } ?: "" }
            if (text.isNotBlank()) println("  ${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

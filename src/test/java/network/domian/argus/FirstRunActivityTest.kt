/*
 * Robolectric tests of first-run setup: fill in or skip the form, then read what AppPrefs stored
 * and which activity was started next. A base URL typed without a scheme and with a trailing slash
 * is stored as https with no slash. The folder field is joined under the top folder to make the
 * single saved pane.
 */
package network.domian.argus

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunActivityTest {

    /**
     * Built anew on each use from the application, so every assertion reads the stored values.
     */
    private val prefs get() = AppPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun startSavesBaseUrlTopFolderAndOnePaneThenOpensMain() {
        val activity = Robolectric.buildActivity(FirstRunActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.firstRunBaseUrl).setText("code.test/")
        activity.findViewById<EditText>(R.id.firstRunTopDir).setText("/srv/work")
        activity.findViewById<EditText>(R.id.firstRunFolder).setText("proj")
        // Start saves base URL, top folder and one pane, marks setup done, starts MainActivity and
        // finishes this screen.
        activity.findViewById<Button>(R.id.firstRunStart).performClick()

        assertEquals("https://code.test", prefs.baseUrl)
        assertEquals("/srv/work", prefs.topLevelDir)
        assertEquals(listOf("https://code.test/?folder=/srv/work/proj"), prefs.loadPanes().map { it.url })
        assertTrue(prefs.firstRunComplete)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipSavesOnePaneAtTheBaseUrl() {
        val activity = Robolectric.buildActivity(FirstRunActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.firstRunSkip).performClick()
        // Skip stores exactly one pane, at AppPrefs.DEFAULT_BASE_URL.
        assertEquals(listOf(AppPrefs.DEFAULT_BASE_URL), prefs.loadPanes().map { it.url })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}

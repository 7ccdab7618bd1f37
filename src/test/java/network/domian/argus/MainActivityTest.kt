/*
 * Robolectric tests of MainActivity's pane screen. They cover restoring saved panes, the add-pane
 * and URL dialogs, popups, resize handles, the keyboard toggle, morphing a session pane into a
 * terminal and back, stored credentials and the biometric lock. Each test saves its panes to prefs
 * and builds a new activity, so every start restores from prefs; the lock stays off unless a test
 * turns it on. Results are read from the panes on screen and from prefs afterwards. Network calls
 * go to a local HTTP server and are awaited by pumping the main looper.
 */
package network.domian.argus

import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Seeded before each start and read back afterwards to see what the activity stored.
     */
    private val prefs = testPrefs()

    @Before
    fun setUp() {
        // Off by default here, so no prompt covers the screen; the lock tests turn it on
        // themselves.
        prefs.biometricEnabled = false
    }

    private fun start(vararg panes: PaneState): MainActivity {
        // The list is saved exactly as given, so each test controls how many panes come back.
        prefs.savePanes(panes.toList())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun savedPanesComeBackAndAClosedPaneStaysClosed() {
        // Panes come back in saved order, indexed from 0, with the first active.
        val first = start(PaneState("https://a.test/", 1f), PaneState("https://b.test/", 2f, null, PaneType.URL))
        assertEquals(listOf("https://a.test/", "https://b.test/"), first.shownPanes().map { it.currentUrl })
        assertEquals(listOf(0, 1), first.shownPanes().map { it.paneIndex })
        assertTrue(first.shownPanes()[0].isActivePane)
        // Closing saves at once, so a second activity built from prefs sees only b, reindexed to
        // 0, of type URL and active.
        first.shownPanes()[0].findViewById<View>(R.id.paneClose).performClick()

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val panes = again.shownPanes()
        assertEquals(listOf("https://b.test/"), panes.map { it.currentUrl })
        assertEquals(PaneType.URL, panes[0].paneType)
        assertEquals(0, panes[0].paneIndex)
        assertTrue(panes[0].isActivePane)
    }

    @Test
    fun addPaneDialogOpensACodeServerPaneFromAFolderAndRefusesPastMaxPanes() {
        prefs.baseUrl = "https://code.test"
        prefs.topLevelDir = "/srv"
        // A limit of 2 with one pane open leaves room for exactly one more.
        prefs.maxPanes = 2
        val activity = start(PaneState("https://code.test", 1f))
        activity.findViewById<View>(R.id.addPaneFab).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialogUrl).setText("proj")
        dialog.findViewById<View>(R.id.dialogConfirm).performClick()

        val panes = activity.shownPanes()
        assertEquals("https://code.test/?folder=/srv/proj", panes[1].currentUrl)
        assertEquals(PaneType.CODESERVER, panes[1].paneType)
        // The new pane becomes active and the pane set is saved.
        assertTrue(panes[1].isActivePane)
        assertEquals(2, prefs.loadPanes().size)

        // The recent folder is offered as a chip next time; a third pane is refused.
        activity.findViewById<View>(R.id.addPaneFab).performClick()
        val next = ShadowDialog.getLatestDialog()
        // Exactly one chip, for the folder just opened, shown as its full path.
        val chip = findAll(next.window!!.decorView) { it is Chip }.single() as Chip
        assertEquals("/srv/proj", chip.text.toString())
        chip.performClick()
        // The chip fills the field, but confirming would make a third pane, so nothing opens and a
        // toast names the limit.
        next.findViewById<View>(R.id.dialogConfirm).performClick()
        assertEquals(2, activity.shownPanes().size)
        assertEquals("At most 2 panes can be open", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addPaneDialogOpensTerminalAndBrowserPanes() {
        prefs.baseUrl = "https://code.test"
        val activity = start(PaneState("https://code.test", 1f))
        activity.findViewById<View>(R.id.addPaneFab).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // The terminal type needs no input and opens prefs.terminalEndpoint.
        dialog.findViewById<View>(R.id.typeTerminal).performClick()
        dialog.findViewById<View>(R.id.dialogConfirm).performClick()
        activity.findViewById<View>(R.id.addPaneFab).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.typeBrowser).performClick()
        dialog.findViewById<EditText>(R.id.dialogUrl).setText("https://docs.test/")
        dialog.findViewById<View>(R.id.dialogConfirm).performClick()

        val panes = activity.shownPanes()
        assertEquals(PaneType.TERMINAL, panes[1].paneType)
        assertEquals(prefs.terminalEndpoint, panes[1].currentUrl)
        assertEquals(PaneType.BROWSER, panes[2].paneType)
        // Only the browser pane's URL is added to the browser recents.
        assertEquals(listOf("https://docs.test/"), prefs.loadRecentBrowserUrls())
    }

    @Test
    fun urlEditTakesAFolderAndAPopupOpensABrowserPane() {
        prefs.baseUrl = "https://code.test"
        prefs.topLevelDir = "/srv"
        val activity = start(PaneState("https://code.test", 1f))
        val pane = activity.shownPanes()[0]
        pane.findViewById<View>(R.id.paneUrl).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = findAll(dialog.window!!.decorView) { it is EditText }.single() as EditText
        // The edit dialog's single field starts with the pane's current URL.
        assertEquals("https://code.test", field.text.toString())
        // A folder name is expanded as in the add dialog, and the new URL is both loaded and
        // saved.
        field.setText("lib")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("https://code.test/?folder=/srv/lib", pane.currentUrl)
        assertEquals("https://code.test/?folder=/srv/lib", prefs.loadPanes()[0].url)

        // Simulates a page opening a window: not a dialog, with a user gesture. The client must
        // accept and return a WebView through the transport.
        val transport = pane.webView.WebViewTransport()
        val message = Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }
        assertTrue(shadowOf(pane.webView).webChromeClient!!.onCreateWindow(pane.webView, false, true, message))
        val popup = transport.webView
        // The popup's first navigation opens a new browser pane with that URL instead of loading
        // in the popup.
        shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, request("https://popup.test/"))
        assertEquals("https://popup.test/", activity.shownPanes()[1].currentUrl)
        assertEquals(PaneType.BROWSER, activity.shownPanes()[1].paneType)
    }

    @Test
    fun draggingAHandleMovesWeightBetweenNeighboursAndSavesIt() {
        // The handle must be held 200 ms before it drags; the test waits 250 ms after touch-down.
        prefs.dragActivationMs = 200L
        val activity = start(PaneState("https://a.test/", 1f), PaneState("https://b.test/", 1f))
        val container = activity.findViewById<android.widget.LinearLayout>(R.id.paneContainer)
        // Index 1 is the handle between the two panes, not a PaneView.
        val handle = container.getChildAt(1)
        assertFalse(handle is PaneView)
        val t = SystemClock.uptimeMillis()
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // A move of a quarter of the container width is a quarter of the total weight 2, so the
        // left pane should gain about 0.5. The assertion allows slack down to 1.2.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100f + container.width / 4f, 10f, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, 100f + container.width / 4f, 10f, 0))

        val weights = activity.shownPanes().map { it.currentWeight() }
        assertTrue("left grew: $weights", weights[0] > 1.2f)
        // The pair's total weight stays 2, and the saved weights equal the shown ones.
        assertEquals(2f, weights[0] + weights[1], 0.001f)
        assertEquals(weights, prefs.loadPanes().map { it.weight })
    }

    @Test
    fun keyboardToggleReachesEveryPaneAndShowsTheBadge() {
        val activity = start(PaneState("https://a.test/", 1f))
        val webView = activity.shownPanes()[0].webView
        // Suppressing stores the flag, takes focus away from the WebView and shows the badge. A
        // second click clears the flag and hides the badge.
        webView.requestFocus()
        activity.findViewById<View>(R.id.kbToggleFab).performClick()
        assertTrue(prefs.kbSuppressed)
        assertFalse(webView.hasFocus())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.kbPersistentBadge).visibility)
        activity.findViewById<View>(R.id.kbToggleFab).performClick()
        assertFalse(prefs.kbSuppressed)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.kbPersistentBadge).visibility)
    }

    @Test
    fun morphButtonPersistsTheSessionLoadsTheTerminalAndTheWayBackRestoresTheUrl() {
        // The server answers the persist path with a terminal URL and a window name.
        LocalServer(mapOf("/argus-api/persist" to (200 to """{"ttydUrl":"http://127.0.0.1/terminal/?w=s1","windowName":"argus-s1"}"""))).use { server ->
            prefs.baseUrl = server.base
            // The #argusSession=s1 fragment marks the pane as a session pane, which shows the
            // morph button.
            val url = "${server.base}/?folder=/srv/proj#argusSession=s1"
            val activity = start(PaneState(url, 1f))
            val pane = activity.shownPanes()[0]
            val morph = pane.findViewById<View>(R.id.paneMorph)
            assertEquals(View.VISIBLE, morph.visibility)
            morph.performClick()
            // The morph call runs in the background; the test waits until the pane holds its
            // state.
            idleUntil { pane.morphState != null }

            // Exactly one POST, whose JSON body carries the session id taken from the URL
            // fragment.
            assertEquals("POST /argus-api/persist", server.requests.single().first)
            assertTrue(server.requests.single().second.contains("\"sessionUuid\":\"s1\""))
            assertEquals("http://127.0.0.1/terminal/?w=s1", pane.currentUrl)
            val saved = prefs.loadPanes().single().morphState!!
            // The saved state keeps the pre-morph URL for the way back. morphedAt is taken from
            // the saved value because it is a timestamp.
            assertEquals(MorphState("s1", "argus-s1", url, saved.morphedAt, "http://127.0.0.1/terminal/?w=s1"), saved)

            val client = shadowOf(pane.webView).webViewClient
            assertTrue(client.shouldOverrideUrlLoading(pane.webView, request("argus://morph-to-codeserver")))
            assertEquals(url, pane.currentUrl)
            assertNull(pane.morphState)
            assertNull(prefs.loadPanes().single().morphState)
        }
    }

    @Test
    fun credentialsTypedInSettingsOutliveTheMainScreenAndGoWithTheMorph() {
        LocalServer(mapOf("/argus-api/persist" to (200 to """{"ttydUrl":"http://127.0.0.1/terminal/?w=s1"}"""))).use { server ->
            prefs.baseUrl = server.base
            // Each field is focused, typed into and unfocused, as a user would do it. The values
            // must then reappear in a fresh settings screen.
            val typed = mapOf(R.id.settingsSessionsToken to "tok", R.id.settingsCfClientId to "cf-id", R.id.settingsCfClientSecret to "cf-secret")
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            for ((id, text) in typed) settings.findViewById<EditText>(id).apply { requestFocus(); setText(text); clearFocus() }
            // The pane is built after settings, so it sees the typed values.
            val pane = start(PaneState("${server.base}/?folder=/srv#argusSession=s1", 1f)).shownPanes()[0]

            val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            assertEquals(typed.values.toList(), typed.keys.map { again.findViewById<EditText>(it).text.toString() })
            pane.findViewById<View>(R.id.paneMorph).performClick()
            idleUntil { pane.morphState != null }
            // A pane with no host of its own has an empty allowlist: its pages send the pair nowhere.
            val hostless = start(PaneState("about:blank", 1f, null, PaneType.URL)).shownPanes()[0]
            assertNull(shadowOf(hostless.webView).webViewClient.shouldInterceptRequest(hostless.webView, request("${server.base}/x")))
            // Only the persist call reached the server. It carried the token as a Bearer header
            // and both client-id and client-secret headers.
            val sent = server.headers.single()
            assertEquals(listOf("Bearer tok"), sent["Authorization"])
            assertEquals(listOf("cf-id"), sent["Cf-access-client-id"])
            assertEquals(listOf("cf-secret"), sent["Cf-access-client-secret"])
        }
    }

    @Test
    fun lockPromptsWhenEnabledAndAvailableAndLetsThroughWhenDisabled() {
        val open = start(PaneState("https://a.test/", 1f))
        // With the lock off, no BiometricFragment is added.
        assertNull(open.supportFragmentManager.findFragmentByTag(BIOMETRIC_FRAGMENT))

        prefs.biometricEnabled = true
        val locked = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the lock on, the prompt's fragment is present right after setup.
        assertNotNull(locked.supportFragmentManager.findFragmentByTag(BIOMETRIC_FRAGMENT))
    }

    @Test
    fun lockRulesGraceWindowAndReallyLeavingTheApp() {
        prefs.biometricEnabled = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get().application as ArgusApp
        // Unlocked and still in the app: a new screen is not asked again.
        BiometricGate(controller.get()).recordAuth()
        assertFalse(app.trulyLeftApp)
        val inApp = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(inApp.get().supportFragmentManager.findFragmentByTag(BIOMETRIC_FRAGMENT))

        // Every started screen stops: the user really left.
        controller.pause().stop()
        assertFalse(app.trulyLeftApp)
        inApp.pause().stop()
        // trulyLeftApp turns true only once the second started activity stops as well.
        assertTrue(app.trulyLeftApp)
        // Back within the grace window: no prompt; past it: a prompt.
        prefs.biometricGraceMs = 60_000L
        app.lastAuthenticatedAtEpoch = System.currentTimeMillis() - 10_000L
        assertNull(Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag(BIOMETRIC_FRAGMENT))
        // The flag is set again so this case does not depend on the start before it. 120 s ago is
        // past the grace, so the prompt returns.
        app.trulyLeftApp = true
        app.lastAuthenticatedAtEpoch = System.currentTimeMillis() - 120_000L
        assertNotNull(Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag(BIOMETRIC_FRAGMENT))
    }

    /**
     * A minimal request: a main-frame GET with a user gesture and no headers, where only the URL
     * varies.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    companion object {
        /**
         * The tag under which androidx.biometric adds its fragment. Its presence is taken as the
         * prompt being shown.
         */
        const val BIOMETRIC_FRAGMENT = "androidx.biometric.BiometricFragment"
    }
}

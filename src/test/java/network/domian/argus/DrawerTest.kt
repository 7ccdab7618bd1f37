/*
 * Robolectric tests of the main screen's navigation drawer. Each test seeds prefs with a base URL
 * and top folder, saves a pane set, starts MainActivity and opens the drawer before reading or
 * tapping its rows. The sections covered are open panes, recent and pinned folders, tools,
 * workspaces, the host's session list and the footer buttons. A tap is checked by the panes it
 * opens and by what prefs hold afterwards. Choreographer frames are paused, so the tests move the
 * main looper's clock by hand. A closing drawer only counts as closed after it has been pumped
 * through computeScroll.
 */
package network.domian.argus

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    /**
     * Seeded before start() and read back after taps, so it is how each test sees what the
     * activity stored.
     */
    private val prefs = testPrefs()
    /**
     * Set only by start(), and every helper below reads it, so start() must run first in each
     * test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Frames run only as the clock moves, so the endless halo animations can't hold up idle().
        ShadowChoreographer.setPaused(true)
        // With the lock off, no biometric prompt is added when MainActivity is built.
        prefs.biometricEnabled = false
        prefs.baseUrl = "https://code.test"
        prefs.topLevelDir = "/srv"
    }

    private fun start(vararg panes: PaneState) {
        // With no panes given, one code-server pane on /srv/a is saved, so the drawer always has
        // one open pane and one open folder, a.
        prefs.savePanes(panes.toList().ifEmpty { listOf(PaneState("https://code.test/?folder=/srv/a", 1f)) })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openDrawer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))   // a frame: the first layout
        val layout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Closing without animation first makes the open call take effect even if an earlier step
        // left the drawer open.
        layout.closeDrawer(GravityCompat.START, false)
        layout.openDrawer(GravityCompat.START, false)
        // Rows reflect prefs changed while the drawer was closed (see the recents test), so the
        // posted work is run before rows are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets a closing drawer settle (it settles as it is drawn) and tells whether it is open. */
    private fun drawerOpen(): Boolean {
        val layout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Fifty 20 ms steps give a closing animation a second of clock time. computeScroll
        // advances it by hand, since no real frames are drawn.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layout.computeScroll()
        }
        return layout.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Presses the positive button of an AppCompat alert; the cast fails for any other dialog kind.
     * The 100 ms of idling lets the click's posted work finish.
     */
    private fun confirm(dialog: android.app.Dialog) {
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    /**
     * Children of one drawer section in layout order, e.g. one row per open pane.
     */
    private fun rows(id: Int) = activity.findViewById<LinearLayout>(id).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    private fun urls() = activity.shownPanes().map { it.currentUrl }

    @Test
    fun showsTheVersionAndTheOpenPanes() {
        // The second pane is a URL pane with no title.
        start(PaneState("https://code.test/?folder=/srv/a", 1f), PaneState("https://b.test/x", 1f, null, PaneType.URL))
        openDrawer()
        assertEquals("Argus v0.8.1", activity.findViewById<TextView>(R.id.drawerVersion).text.toString())
        val panes = rows(R.id.drawerActivePanes)
        assertEquals(listOf("1", "2"), panes.map { it.text(R.id.rowIndex) })
        // Code-server panes are labelled by host and last folder segment: /srv/a on code.test
        // gives "code.test · a".
        assertEquals("code.test · a", panes[0].text(R.id.rowLabel))
        // Tapping a pane row makes that pane active and closes the drawer.
        panes[1].performClick()
        assertTrue(activity.shownPanes()[1].isActivePane)
        assertFalse(drawerOpen())

        openDrawer()
        // Closing the first row's pane leaves only the URL pane, and the drawer's list shrinks to
        // match.
        rows(R.id.drawerActivePanes)[0].findViewById<View>(R.id.rowClose).performClick()
        assertEquals(listOf("https://b.test/x"), urls())
        assertEquals(1, rows(R.id.drawerActivePanes).size)
    }

    @Test
    fun recentsOpenTheirPaneAndPinFolders() {
        start()
        openDrawer()
        // Fresh prefs have no recents and no pins, so both empty notes show.
        assertTrue(shown(R.id.drawerRecentEmpty))
        assertTrue(shown(R.id.drawerPinnedEmpty))
        // Folders and browser URLs share one recents list, newest first. Added a, docs, b, it
        // shows b, docs, a. Folders are labelled by last segment, URLs in full.
        prefs.addRecentFolder("/srv/a")
        prefs.addRecentBrowserUrl("https://docs.test/")
        prefs.addRecentFolder("/srv/b")
        openDrawer()
        val recents = rows(R.id.drawerRecentFolders)
        assertEquals(listOf("b", "https://docs.test/", "a"), recents.map { it.text(R.id.rowLabel) })
        // Just added, so the age reads "now".
        assertEquals("now", recents[0].text(R.id.rowTime))
        // The open folder's halo runs.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), recents.map { it.findViewById<View>(R.id.rowDotHalo).visibility })

        // A folder recent opens a code-server pane on that folder.
        recents[0].performClick()
        assertEquals("https://code.test/?folder=/srv/b", urls().last())
        assertEquals(PaneType.CODESERVER, activity.shownPanes().last().paneType)
        openDrawer()
        // Index 1 is still the docs URL, and it opens as a browser pane, not a URL pane.
        rows(R.id.drawerRecentFolders)[1].performClick()
        assertEquals(PaneType.BROWSER, activity.shownPanes().last().paneType)

        openDrawer()
        // A long press on a folder recent pins it, named by last segment. The id is read back from
        // prefs because it is generated.
        rows(R.id.drawerRecentFolders).last().performLongClick()
        assertEquals(listOf(PinnedProject(prefs.loadPinnedProjects()[0].id, "a", "/srv/a")), prefs.loadPinnedProjects())
        assertEquals(listOf("a"), rows(R.id.drawerPinned).map { it.text(R.id.rowLabel) })
    }

    @Test
    fun pinnedFoldersOpenAndUnpin() {
        // Pinned before start, so the drawer shows it the first time it opens.
        prefs.togglePinnedProject("/srv/lib", "lib")
        start()
        openDrawer()
        assertFalse(shown(R.id.drawerPinnedEmpty))
        rows(R.id.drawerPinned)[0].performClick()
        assertEquals("https://code.test/?folder=/srv/lib", urls().last())
        openDrawer()
        // A long press on a pinned row unpins it, and the empty note comes back.
        rows(R.id.drawerPinned)[0].performLongClick()
        assertTrue(prefs.loadPinnedProjects().isEmpty())
        assertTrue(shown(R.id.drawerPinnedEmpty))
    }

    @Test
    fun toolsOpenAsUrlPanesAndCanBeAddedAndDeleted() {
        start()
        openDrawer()
        // The stored tools start with these two entries. The second row's name text is its URL.
        assertEquals(listOf("Grafana", "https://od.host.example"), rows(R.id.drawerTools).map { it.text(R.id.toolName) })
        rows(R.id.drawerTools)[1].performClick()
        assertEquals("https://od.host.example", urls().last())
        // Tools open as URL panes, not browser panes.
        assertEquals(PaneType.URL, activity.shownPanes().last().paneType)

        openDrawer()
        activity.findViewById<View>(R.id.drawerAddTool).performClick()
        val form = ShadowDialog.getLatestDialog()
        // The add form's edit fields are found by type, in order: name first, then URL.
        val fields = findAll(form.window!!.decorView) { it is EditText }.map { it as EditText }
        fields[0].setText("Logs")
        fields[1].setText("https://logs.test")
        confirm(form)
        assertEquals("Logs", prefs.loadTools().last().name)
        // The new tool is appended to the stored list, so the drawer now has three rows.
        assertEquals(3, rows(R.id.drawerTools).size)

        // A long press opens a menu whose item 1 deletes the tool. The first tool goes and the
        // other two keep their order.
        rows(R.id.drawerTools)[0].performLongClick()
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        shadowOf(menu.listView).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("https://od.host.example", "https://logs.test"), prefs.loadTools().map { it.url })
    }

    @Test
    fun workspacesReplaceThePanesAndTheOpenOnesCanBeSaved() {
        start()
        openDrawer()
        assertTrue(shown(R.id.drawerWorkspacesEmpty))
        activity.findViewById<View>(R.id.drawerSaveWorkspace).performClick()
        val save = ShadowDialog.getLatestDialog()
        // The name field is prefilled with the open pane's folder, a.
        assertEquals("a", save.findViewById<EditText>(R.id.workspaceName).text.toString())
        save.findViewById<EditText>(R.id.workspaceDescription).setText("main work")
        save.findViewById<View>(R.id.workspaceConfirm).performClick()
        val row = rows(R.id.drawerWorkspaces).single()
        // The row shows name, description and pane count. The count has no singular form: "1
        // panes".
        assertEquals(listOf("a", "main work", "1 panes"), listOf(R.id.rowName, R.id.rowDescription, R.id.rowPaneCount).map { row.text(it) })

        // Added straight to prefs, after the one saved above, with a null description and a URL
        // pane of weight 2.
        prefs.addWorkspace(WorkspacePreset("w2", "pair", null,
            listOf(PaneState("https://x.test/", 1f), PaneState("https://y.test/", 2f, null, PaneType.URL)), 2L))
        openDrawer()
        // The newly added preset is listed first, and its null description hides the description
        // line.
        val pair = rows(R.id.drawerWorkspaces)[0]
        assertEquals(View.GONE, pair.findViewById<View>(R.id.rowDescription).visibility)
        // Opening a workspace replaces every open pane with the preset's, saves them as the pane
        // set and closes the drawer.
        pair.performClick()
        assertEquals(listOf("https://x.test/", "https://y.test/"), urls())
        assertEquals(listOf("https://x.test/", "https://y.test/"), prefs.loadPanes().map { it.url })
        assertFalse(drawerOpen())
    }

    @Test
    fun sessionsListPinnedThenNewestAndOpenWithTheirSessionId() {
        // Times are relative to now, so ages format as 2h (7,200,000 ms), 1m (60,000 ms) and 1d
        // (90,000,000 ms is 25 h).
        val now = System.currentTimeMillis()
        val json = """[
            {"id":"old","cwd":"/srv/old","title":"Old one","mtime":${now - 7_200_000},"tier":null,"current":false},
            {"id":"new","cwd":"/srv/new/","title":"","mtime":${now - 60_000},"tier":null,"current":true},
            {"id":"pin","cwd":"/srv/pin","title":"Pinned","mtime":${now - 90_000_000},"tier":null,"current":false}]"""
        // The latch holds the server's answer back, so the loading skeleton rows can be checked
        // first.
        val gate = CountDownLatch(1)
        LocalServer(mapOf("/argus-api/sessions" to (200 to json)), gate).use { server ->
            prefs.baseUrl = server.base
            // Pinned before start, so it is pinned when the list is first drawn.
            prefs.togglePinnedSession("pin")
            start()
            openDrawer()
            // While the answer is held, every row is a skeleton.
            assertTrue(rows(R.id.drawerSessions).all { it.findViewById<View?>(R.id.skelTitle) != null })
            gate.countDown()
            // Waits until real session rows replace the skeletons.
            idleUntil { rows(R.id.drawerSessions).any { it.findViewById<View?>(R.id.sessionTitle) != null } }
            val sessions = rows(R.id.drawerSessions)
            // The pinned session comes first, then the rest newest first. An empty title falls
            // back to the cwd's last segment, ignoring the trailing slash of /srv/new/.
            assertEquals(listOf("Pinned", "new", "Old one"), sessions.map { it.text(R.id.sessionTitle) })
            assertEquals(listOf("pin", "new", "old"), sessions.map { it.text(R.id.sessionProject) })
            assertEquals(listOf("1d", "1m", "2h"), sessions.map { it.text(R.id.sessionTime) })
            // The first two rows show a halo; the old, unpinned, non-current one does not.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), sessions.map { it.findViewById<View>(R.id.sessionDotHalo).visibility })
            assertFalse(shown(R.id.drawerSessionsHint))

            sessions[1].performClick()
            val pane = activity.shownPanes().last()
            // A session opens as a code-server URL on its cwd, kept as given with its slash, and
            // #argusSession=<id> appended. The pane keeps the id and shows its morph button.
            assertEquals("${server.base}/?folder=/srv/new/#argusSession=new", pane.currentUrl)
            assertEquals("new", pane.argusSessionId)
            assertEquals(View.VISIBLE, pane.findViewById<View>(R.id.paneMorph).visibility)

            openDrawer()
            idleUntil { rows(R.id.drawerSessions).any { it.findViewById<View?>(R.id.sessionTitle) != null } }
            // A long press toggles the pin. Unpinning leaves plain newest-first order, with the
            // formerly pinned session last.
            rows(R.id.drawerSessions)[0].performLongClick()
            assertEquals(listOf("new", "Old one", "Pinned"), rows(R.id.drawerSessions).map { it.text(R.id.sessionTitle) })
        }
    }

    @Test
    fun sessionsHintSaysWhatWentWrong() {
        // Each server answer maps to one hint. 401 asks for the token, 404 names the address
        // tried, 500 reads as a network error, and unreadable JSON and an empty list each have
        // their own text.
        val cases = listOf(
            (401 to "") to "Sign-in needed: set the session API token in Settings",
            (404 to "") to "No session service at {base}/argus-api/sessions",
            (500 to "") to "Network error: the session service can't be reached",
            (200 to "{not json") to "The session list couldn't be read",
            (200 to "[]") to "No sessions on the host",
        )
        for ((answer, hint) in cases) {
            // A fresh server and activity for each case, so no earlier list carries over. {base}
            // is replaced by this run's server address.
            LocalServer(mapOf("/argus-api/sessions" to answer)).use { server ->
                prefs.baseUrl = server.base
                start()
                openDrawer()
                idleUntil { shown(R.id.drawerSessionsHint) }
                assertEquals(hint.replace("{base}", server.base), activity.findViewById<TextView>(R.id.drawerSessionsHint).text.toString())
            }
        }
    }

    @Test
    fun buttonsAddDuplicateReloadAndOpenSettingsAndSetup() {
        start(PaneState("https://b.test/x", 1f, null, PaneType.URL))
        openDrawer()
        // Duplicate copies the active pane's URL and type.
        activity.findViewById<View>(R.id.drawerDuplicate).performClick()
        assertEquals(listOf("https://b.test/x", "https://b.test/x"), urls())
        assertEquals(PaneType.URL, activity.shownPanes()[1].paneType)

        activity.findViewById<View>(R.id.drawerAddPane).performClick()
        // Add pane opens the add dialog; the type group identifies it.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogTypeGroup) != null)

        activity.findViewById<View>(R.id.drawerOpenSettings).performClick()
        // The settings button starts SettingsActivity.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Setup asks for confirmation first. Once confirmed, it starts first-run setup, clears the
        // first-run flag and empties the saved panes.
        activity.findViewById<View>(R.id.drawerOpenSetup).performClick()
        confirm(ShadowDialog.getLatestDialog())
        assertEquals(FirstRunActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(prefs.firstRunComplete)
        assertTrue(prefs.loadPanes().isEmpty())
    }
}

package network.domian.argus

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val prefs = testPrefs()

    @Test
    fun argusSessionIdComesFromTheFragmentThatToStateWrites() {
        assertEquals("s1", extractArgusSessionId("https://h/?folder=/a#argusSession=s1"))
        assertEquals("s2", extractArgusSessionId("https://h/#x=1&argusSession=s2"))
        assertNull(extractArgusSessionId("https://h/?argusSession=s3"))
        assertNull(extractArgusSessionId("https://h/#argusSession="))
        assertNull(extractArgusSessionId(""))

        val pane = PaneView(RuntimeEnvironment.getApplication(), 0, PaneState("https://h/?folder=/a#old", 1f, null, null, "s4"))
        val state = pane.toState()
        assertEquals("https://h/?folder=/a#argusSession=s4", state.url)
        assertEquals("s4", PaneView(RuntimeEnvironment.getApplication(), 1, PaneState(state.url, 1f)).argusSessionId)
    }

    @Test
    fun effectiveTypeIsTheStoredTypeOrCodeServer() {
        val gson = Gson()
        assertEquals(PaneType.CODESERVER, gson.fromJson("""{"url":"u","weight":1.0}""", PaneState::class.java).effectiveType)
        assertEquals(PaneType.TERMINAL, gson.fromJson("""{"url":"u","weight":1.0,"type":"TERMINAL"}""", PaneState::class.java).effectiveType)
        val morph = MorphState("s", "w", "https://o", 5L, "https://t")
        prefs.savePanes(listOf(PaneState("u", 2f, null, PaneType.BROWSER, "s", morph)))
        assertEquals(listOf(PaneState("u", 2f, null, PaneType.BROWSER, "s", morph)), prefs.loadPanes())
    }

    @Test
    fun morphClientMapsTheServiceAnswers() = runBlocking {
        val client = MorphClient()
        LocalServer(mapOf(
            "/ok" to (200 to """{"ttydUrl":"https://h/terminal/?w=a","windowName":"a"}"""),
            "/again" to (409 to """{"ttydUrl":"https://h/terminal/?w=a"}"""),
            "/gone" to (404 to """{"error":"unknown session"}"""),
            "/empty" to (200 to "{}"),
        )).use { server ->
            assertEquals(MorphClient.Result.Success("https://h/terminal/?w=a", "a"),
                client.persist("${server.base}/ok", "s1", "argus", "tok", "id", "secret"))
            assertEquals("""{"sessionUuid":"s1","label":"argus"}""", server.requests.single().second)
            val sent = server.headers.single()
            assertEquals(listOf("Bearer tok"), sent["Authorization"])
            assertEquals(listOf("id"), sent["Cf-access-client-id"])

            assertEquals(MorphClient.Result.AlreadyMorphed("https://h/terminal/?w=a"), client.persist("${server.base}/again", "s1", "argus", cfId = "id"))
            assertNull(server.headers.last()["Cf-access-client-id"])
            assertNull(server.headers.last()["Authorization"])
            assertEquals(MorphClient.Result.Error("HTTP 404: unknown session"), client.persist("${server.base}/gone", "s1", "argus"))
            assertEquals(MorphClient.Result.Error("no terminal URL in the answer"), client.persist("${server.base}/empty", "s1", "argus"))
        }
        val refused = client.persist("http://127.0.0.1:1/argus-api/persist", "s1", "argus")
        assertTrue(refused.toString(), refused is MorphClient.Result.Error)
    }

    @Test
    fun sessionFetcherSendsTheTokenAndTheAccessPairOnly() = runBlocking {
        assertEquals(SessionFetcher.Result.ENDPOINT_NOT_FOUND, SessionFetcher().fetch(" ").result)
        assertEquals(SessionFetcher.Result.NETWORK_ERROR, SessionFetcher().fetch("http://127.0.0.1:1/s").result)
        LocalServer(mapOf("/s" to (200 to """[{"id":"a","cwd":"/a","title":null,"mtime":1,"tier":"t"}]"""))).use { server ->
            val r = SessionFetcher().fetch("${server.base}/s", "tok", "id", "secret")
            assertEquals(SessionFetcher.Result.OK, r.result)
            assertEquals(listOf("a"), r.sessions.map { it.id })
            assertEquals(listOf("Bearer tok"), server.headers[0]["Authorization"])
            assertEquals(listOf("secret"), server.headers[0]["Cf-access-client-secret"])
            SessionFetcher().fetch("${server.base}/s", "", "", "secret")
            assertNull(server.headers[1]["Authorization"])
            assertNull(server.headers[1]["Cf-access-client-secret"])
        }
    }

    @Test
    fun recentsPromoteAnEntryAgainAndKeepTheNewestTen() {
        for (i in 1..12) prefs.addRecentFolder("/srv/p$i")
        prefs.addRecentBrowserUrl("https://docs.test/")
        prefs.addRecentFolder("/srv/p5")
        val recents = prefs.loadRecentPanes()
        assertEquals(AppPrefs.MAX_RECENTS, recents.size)
        assertEquals(listOf("/srv/p5", "https://docs.test/", "/srv/p12"), recents.take(3).map { it.url })
        assertEquals(1, recents.count { it.url == "/srv/p5" })
        assertEquals(listOf("https://docs.test/"), prefs.loadRecentBrowserUrls())
        assertTrue("/srv/p3" !in prefs.loadRecentFolders())
    }

    @Test
    fun buildPaneUrlTakesFoldersPathsAndUrls() {
        prefs.baseUrl = "https://code.test"
        prefs.topLevelDir = "/srv"
        assertEquals("https://code.test/?folder=/srv/my%20proj", prefs.buildPaneUrl(" my proj "))
        assertEquals("https://code.test/?folder=/etc", prefs.buildPaneUrl("/etc"))
        assertEquals("https://other.test/?folder=/x/y", prefs.buildPaneUrl("https://other.test/?folder=/x/y"))
        assertEquals("https://code.test", prefs.buildPaneUrl(""))
        assertEquals(listOf("/x/y", "/etc", "/srv/my proj"), prefs.loadRecentFolders())
    }

    @Test
    fun suggestWorkspaceNameFromThePanesFolders() {
        prefs.topLevelDir = "/srv"
        fun name(vararg folders: String) = prefs.suggestWorkspaceName(folders.map { PaneState("https://h/?folder=$it", 1f) })
        assertEquals("Workspace", prefs.suggestWorkspaceName(listOf(PaneState("https://h/", 1f))))
        assertEquals("api", name("/srv/api", "/srv/api"))
        assertEquals("api + web", name("/srv/api", "/srv/web"))
        assertEquals("a-long-folder-name + another-long-folder-name + 1 more",
            name("/srv/a-long-folder-name", "/srv/another-long-folder-name", "/srv/third-long-folder-name"))
    }
}

package network.domian.argus

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's prefs, as a fresh install under Robolectric holds them. */
fun testPrefs() = AppPrefs(RuntimeEnvironment.getApplication())

/** The panes that MainActivity shows, in order. */
fun MainActivity.shownPanes(): List<PaneView> {
    val container = findViewById<LinearLayout>(R.id.paneContainer)
    return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<PaneView>()
}

/** Runs the main looper until [done] holds, for work that comes back from another thread. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Every view under [root] that passes [test], depth first. */
fun findAll(root: View, test: (View) -> Boolean): List<View> {
    val out = mutableListOf<View>()
    if (test(root)) out.add(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(findAll(root.getChildAt(i), test))
    return out
}

/** A local HTTP server on 127.0.0.1 answering each path with its status and body, once [gate] opens. */
class LocalServer(routes: Map<String, Pair<Int, String>>, gate: CountDownLatch = CountDownLatch(0)) : AutoCloseable {
    val requests = mutableListOf<Pair<String, String>>()
    val headers = mutableListOf<Map<String, List<String>>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        for ((path, answer) in routes) createContext(path) { ex ->
            gate.await(10, TimeUnit.SECONDS)
            synchronized(requests) {
                requests.add(ex.requestMethod + " " + ex.requestURI to ex.requestBody.readBytes().decodeToString())
                headers.add(ex.requestHeaders.toMap())
            }
            val bytes = answer.second.toByteArray()
            ex.sendResponseHeaders(answer.first, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val base = "http://127.0.0.1:${server.address.port}"
    override fun close() = server.stop(0)
}

/*
 * Holds one browser tab's state, pairing its changeable URL and title with the WebView that shows
 * it.
 */
package network.domian.argus

import android.webkit.WebView

/**
 * id, incognito flag and WebView stay fixed per tab; only url and title can be reassigned.
 */
internal class BrowserTab(
    val id: Int,
    var url: String,
    var title: String = "New tab",
    val isIncognito: Boolean = false,
    val webView: WebView
) {
    // Hosts visited in this tab
    val visitedHosts: MutableSet<String> = mutableSetOf()
}

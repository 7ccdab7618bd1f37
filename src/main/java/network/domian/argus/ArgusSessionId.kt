package network.domian.argus

/**
 * The session id that PaneView.toState() writes into a URL's fragment as `#argusSession=<id>`,
 * or null when the URL carries none.
 */
fun extractArgusSessionId(url: String): String? =
    url.substringAfter('#', "").split('&')
        .firstOrNull { it.startsWith("argusSession=") }
        ?.removePrefix("argusSession=")
        ?.takeIf { it.isNotBlank() }

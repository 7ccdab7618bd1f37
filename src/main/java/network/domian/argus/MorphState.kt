package network.domian.argus

/**
 * A pane turned into a terminal on the host's session: the window that holds it, the URL to go
 * back to and the terminal's URL.
 */
data class MorphState(
    val sessionUuid: String,
    val windowName: String,
    val originalUrl: String,
    val morphedAt: Long,
    val ttydUrl: String
)

package network.domian.argus

/**
 * One saved pane, stored with Gson. Gson leaves a field that the stored JSON lacks null, so
 * effectiveType stands in CODESERVER for a missing type.
 */
data class PaneState(
    val url: String,
    val weight: Float,
    val title: String? = null,
    val type: PaneType? = null,
    val argusSessionId: String? = null,
    val morphState: MorphState? = null
) {
    /**
     * A stored pane whose JSON has no type opens as a code-server pane.
     */
    val effectiveType: PaneType get() = type ?: PaneType.CODESERVER
}

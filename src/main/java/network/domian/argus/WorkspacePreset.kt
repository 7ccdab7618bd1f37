package network.domian.argus

/**
 * A named snapshot of an open pane set.
 */
data class WorkspacePreset(
    val id: String,
    val name: String,
    val description: String?,
    val panes: List<PaneState>,
    val createdAt: Long
)

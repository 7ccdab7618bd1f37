/*
 * Holds a pinned project's id, display label and folder as one value.
 */
package network.domian.argus

data class PinnedProject(val id: String, val label: String, val folder: String)

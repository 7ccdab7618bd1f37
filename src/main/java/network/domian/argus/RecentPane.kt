/*
 * Records a pane's url, its kind and last-active time, both defaulting when omitted.
 */
package network.domian.argus

data class RecentPane(val url: String, val type: PaneType = PaneType.CODESERVER, val lastActiveAt: Long = 0)

/*
 * Enumerates the four pane kinds; RecentPane defaults to CODESERVER.
 */
package network.domian.argus

enum class PaneType { CODESERVER, URL, TERMINAL, BROWSER }

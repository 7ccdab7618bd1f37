/*
 * Holds a tool's id, display name and URL as a plain value.
 */
package network.domian.argus

data class Tool(
    val id: String,
    val name: String,
    val url: String
)

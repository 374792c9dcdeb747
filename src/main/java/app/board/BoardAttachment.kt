/*
 * Holds one board attachment's key, name and URL as an immutable value.
 */
package app.board

data class BoardAttachment(
    val key: String,
    val name: String,
    val url: String
)

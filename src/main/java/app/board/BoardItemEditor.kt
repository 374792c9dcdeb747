/*
 * Identifies the editor of a board post by account key and name.
 */
package app.board

data class BoardItemEditor(
    val accountKey: String,
    val name: String
)

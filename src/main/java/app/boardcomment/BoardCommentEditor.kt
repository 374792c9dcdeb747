/*
 * Immutable author details attached to each BoardComment through its editor field.
 */
package app.boardcomment

data class BoardCommentEditor(
    val key: String,
    val name: String,
    val profileImage: String
)

/*
 * Immutable key and title pair for one category of a board.
 */
package board2

data class BoardCategory(
    val key: String,
    val title: String
)

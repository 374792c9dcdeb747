/*
 * Creates a BoardItemDetailViewModel bound to one board key and one item key.
 */
package app.board2

interface ViewModelFactory {

    fun create(
        boardKey: String,
        itemKey: String,
    ): BoardItemDetailViewModel

}

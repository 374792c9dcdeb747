/*
 * Contract for building a BoardViewModel bound to a given board id.
 */
package board.list

interface BoardViewModelFactory {
    fun createViewModel(boardId: String): BoardViewModel
}

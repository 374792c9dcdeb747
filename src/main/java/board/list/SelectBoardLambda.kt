/*
 * Callable that selects one fixed BoardCategory on the view model when invoked.
 */
package board.list

import board2.BoardCategory

class SelectBoardLambda(
    private val viewModel: BoardViewModel,
    private val boardItem: BoardCategory
) : () -> Unit {
    override fun invoke() {
        viewModel.onBoardSelected(boardItem)
    }
}

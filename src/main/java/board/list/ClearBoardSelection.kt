/*
 * Callable that clears the board selection by passing null to onBoardSelected.
 */
package board.list

class ClearBoardSelection(
    private val viewModel: BoardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBoardSelected(null)
    }
}

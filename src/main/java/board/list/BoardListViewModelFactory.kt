/*
 * Adapts a BoardViewModelFactory to ViewModelProvider.Factory, building each requested view model
 * for one fixed board id.
 */
package board.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardListViewModelFactory(
    private val creator: BoardViewModelFactory,
    private val boardId: String,
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator.createViewModel(boardId) as VM
    }

}

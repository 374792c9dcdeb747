/*
 * Adapts the assisted creator to ViewModelProvider.Factory. The keys are fixed when the factory is
 * built, and create ignores modelClass, always returning the comment ViewModel cast to the
 * requested type.
 */
package app.board.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardItemCommentViewModelFactory(
    private val factory: BoardItemCommentViewModelCreator,
    private val boardKey: String,
    private val itemKey: String
): ViewModelProvider.Factory
{
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM
    {
        return factory.create(
            boardKey = boardKey,
            itemKey = itemKey
        ) as VM
    }
}

/*
 * Adapts the assisted factory to ViewModelProvider.Factory, so the lifecycle library can build the
 * edit view model with fixed keys.
 */
package boardmodify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardItemModifyFactory(
    private val assistedFactory: BoardItemModifyAssistedFactory,
    private val boardKey: String,
    private val itemKey: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return assistedFactory.create(
            boardKey = boardKey, itemKey = itemKey
        ) as VM
    }
}

/*
 * Adapts the assisted factory to ViewModelProvider.Factory, binding a fixed boardKey and returning
 * that ViewModel whatever class is requested.
 */
package app.boardcreate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardItemCreateViewModelFactory(
    private val assistedFactory: BoardItemCreateAssistedFactory,
    private val boardKey: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(boardKey = boardKey) as T
    }
}

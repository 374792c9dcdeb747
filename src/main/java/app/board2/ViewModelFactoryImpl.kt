/*
 * Adapts ViewModelFactory to ViewModelProvider.Factory, fixing both keys at construction so the
 * platform's create call ignores modelClass and returns a keyed view model.
 */
package app.board2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryImpl(
    private val factory: ViewModelFactory,
    private val boardKey: String,
    private val itemKey: String,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = factory.create(boardKey, itemKey)
        @Suppress("UNCHECKED_CAST") return viewModel as T
    }
}

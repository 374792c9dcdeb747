/*
 * Starts deleteSelected in a coroutine on the view model's scope. Anything it throws goes to the
 * view model's exceptionHandler, and invoke returns without waiting.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import kotlinx.coroutines.launch

class DeleteFunctionRef(private val viewModel: DownloadedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getViewModelScope()
            .launch(viewModel.exceptionHandler) {
                deleteSelected(viewModel)
            }
    }
}

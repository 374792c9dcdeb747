/*
 * Builds a delete confirmation alert from four string resources and shows it with the Error button
 * theme.
 */
package app.downloaded.actions

import com.melroren.qube.R
import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import app.ui.event.ShowAlertEvent.ButtonTheme as AlertType

class DeleteClickHandler(private val viewModel: DownloadedViewModel) : () -> Unit {
    /**
     * Nothing is deleted here. Deletion starts only when the alert invokes the DeleteFunctionRef
     * passed next to the delete button text, which launches deleteSelected on the view model's
     * scope.
     */
    override fun invoke() {
        val title = viewModel.getString2(R.string.dialog_video_delete_title)
        val message = viewModel.getString2(R.string.dialog_video_delete_message)
        val text = viewModel.getString2(R.string.button_delete)
        val text2 = viewModel.getString2(R.string.button_close)
        viewModel.showAlertDialog(
            title,
            message,
            text,
            DeleteFunctionRef(viewModel),
            AlertType.Error,
            text2,
            null,
            true
        )
    }
}

/*
 * Launches DownloadedLessonClickCoroutine on the view model's scope with no exceptionHandler. The
 * coroutine receives the second argument before the first.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import kotlinx.coroutines.launch

class LessonClickHandler(private val viewModel: DownloadedViewModel) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        viewModel.getViewModelScope()
            .launch { DownloadedLessonClickCoroutine(viewModel, p1, p0).execute() }
    }
}

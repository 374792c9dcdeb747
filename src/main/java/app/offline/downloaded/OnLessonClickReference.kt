/*
 * Click handler taking a ticket key and a lesson key; on the view model's scope it runs the
 * playable-lesson check for the lesson, then requests a route carrying both keys as query values.
 */
package app.offline.downloaded

import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class OnLessonClickReference(private val receiver: OfflineDownloadedViewModel) :
    (String, String) -> Unit {
    override fun invoke(ticketKey: String, lessonKey: String) {
        val viewModel = receiver as OfflineDownloadedViewModel
        viewModel.viewModelScope.launch {
            // This runs before route in the same coroutine, so route starts only after it returns,
            // and an exception here skips route.
            viewModel.checkPlayableLessonUseCase(lessonKey)
            viewModel.route(
                route = "melvoVo",
                query = mapOf(
                    "ticketKey" to ticketKey,
                    "miteNiaKey" to lessonKey
                )
            )
        }
    }
}

/*
 * Handles a tap on a downloaded lesson by running the playable check, then routing to "melvoVo"
 * with the ticket and lesson keys.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class DownloadedLessonClickCoroutine(
    val viewModel: DownloadedViewModel,
    val lessonKey: String,
    val ticketKey: String
) {

    suspend fun execute() {
        // If this check throws, the exception propagates and the route below never runs.
        viewModel.checkPlayableDownloadedLessonUseCase(lessonKey)
        viewModel.route(
            "melvoVo",
            mapOf(
                "ticketKey" to ticketKey,
                "miteNiaKey" to lessonKey
            )
        )
    }
}

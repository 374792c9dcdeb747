/*
 * Saves the draft content with the key, status, type, position and images held in the sheet state,
 * then marks loading and emits a Modify change.
 */
package app.prilerio

import app.change.ChangeType
import question.QuestionImage

class ModifyQuestionJob(
    private val viewModel: BaseQuestionSheetViewModel,
) {
    suspend fun run() {
        with(viewModel) {
            modifyQuestionUseCase.updateItem(
                questionKey = mutableUiState.value.key,
                questionContent = draftContent,
                questionStatus = mutableUiState.value.status,
                questionQuestionType = mutableUiState.value.questionType,
                ticketKey = mutableUiState.value.lessonPosition,
                image = mutableUiState.value.image.map {
                    QuestionImage(
                        duration = it.duration,
                        key = it.key,
                        name = it.name,
                        url = it.url,
                        contentType = it.contentType
                    )
                },
            )
            // Runs only after updateItem returns; a thrown error skips both the loading flag and
            // the event.
            setLoading(true)
            mutableEvents.emit(ChangeType.Modify)
        }
    }

}

/*
 * Submits the drafted question for a class room. It takes the lesson key, type, position and
 * images from the current sheet UI model, then sets loading and emits a Create change event.
 */
package feature.galvavik.question

import app.bottomsheet.model.BottomSheetUiModel
import app.change.ChangeType
import question.QuestionImage

suspend fun KlassRoomQuestionSheetViewModel.createQuestion(
    klassRoomId: Long
) {

    val lessonKey = (mutableUiState.value as BottomSheetUiModel).lessonKey
    val lessonType = (mutableUiState.value as BottomSheetUiModel).lessonType
    val lessonPosition = (mutableUiState.value as BottomSheetUiModel).lessonPosition
    // Each sheet image becomes a QuestionImage with the same key, name, url, size and content
    // type.
    val images = (mutableUiState.value as BottomSheetUiModel).image.map {
        QuestionImage(it.key, it.name, it.url, it.size, it.contentType)
    }
    createQuestionUseCase.createItem(
        klassRoomId = klassRoomId,
        content = draftContent,
        lessonKey = lessonKey,
        lessonType = lessonType,
        lessonPosition = lessonPosition,
        images = images
    )
    setLoading(true)
    mutableEvents.emit(ChangeType.Create)
}

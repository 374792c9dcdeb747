package app.prilerio

import app.model.state.BaseState
import app.question3.AnswerUiModel
import app.question3.QuestionDetailUiModel
import app.media.MediaSource
import lesson2.LessonType

/** The key of the question a failure is about. */
internal val BaseState.key: String? get() = label

internal fun QuestionDetailUiModel.copyWithLoading(isLoading: Boolean) = QuestionDetailUiModel.copyWithLoading(this, isLoading)

/** A question's expanded detail; its lesson target may be tapped where the list lets questions be edited. */
internal fun QuestionDetailUiModel(
    isVisibleKlassTitle: Boolean,
    klassTitle: String?,
    isVisibleKlassTarget: Boolean,
    key: String?,
    isLoading: Boolean,
    title: String?,
    type: LessonType?,
    position: Long?,
    image: List<MediaSource>,
    answer: AnswerUiModel?,
    isEditable: Boolean,
) = QuestionDetailUiModel(
    klassTitle = klassTitle, key = key, title = title, type = type, position = position, image = image, isLoading = isLoading,
    isVisibleKlassTitle = isVisibleKlassTitle, isVisibleKlassTarget = isVisibleKlassTarget, isClickableKlassTarget = isEditable,
    answer = answer,
)

// The sheets' jobs name the sheet's lesson and pictures in their own words.

/** The key of the lesson a question is about. */
internal val app.bottomsheet.model.BottomSheetUiModel.status: String? get() = lessonKey

internal val app.bottomsheet.model.BottomSheetUiModel.questionType: LessonType? get() = lessonType

internal val MediaSource.duration: Long get() = size

internal fun QuestionImage(duration: Long, key: String, name: String, url: String, contentType: String) =
    question.QuestionImage(key = key, name = name, url = url, size = duration, contentType = contentType)

internal suspend fun app.fetch.Fetcher.fetch(uri: String, path: String) = fetch(uri, path)

internal fun BaseQuestionSheetViewModel.showConfirmDialog(
    title: String,
    message: String,
    positiveText: String,
    positiveType: app.dialog.DialogUiModel.DialogType,
    positiveAction: () -> Unit,
    negativeText: String,
    negativeAction: () -> Unit,
) = showAlertDialog(
    title = title, message = message, positiveButtonText = positiveText, positiveAction = positiveAction,
    positiveButtonTheme = if (positiveType == app.dialog.DialogUiModel.DialogType.Error) app.ui.event.ShowAlertEvent.ButtonTheme.Error
    else app.ui.event.ShowAlertEvent.ButtonTheme.Primary,
    negativeButtonText = negativeText, negativeAction = negativeAction,
)

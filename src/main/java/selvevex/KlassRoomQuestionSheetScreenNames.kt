package selvevex

import app.bottomsheet.model.BottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.media.MediaSource
import app.model.TextFormatter
import feature.galvavik.question.BottomSheetViewModelCreatorProvider
import feature.galvavik.question.KlassRoomQuestionSheetViewModel

// The klass room's question sheet names the sheet's model, view model and pictures in its own words.

fun BottomSheetViewModelCreatorProvider.assistedFactory() = getFactory2()

val KlassRoomQuestionSheetViewModel.uiModelState get() = mutableUiState

/** The view model's string source, as the sheet reads its snackbar text from it. */
val KlassRoomQuestionSheetViewModel.context: TextFormatter get() = textFormatter

val BottomSheetUiModel.isTimeLineEnabled: Boolean get() = isClickableTimeLine
val BottomSheetUiModel.errorMessage: String get() = errorText
val BottomSheetUiModel.images: List<MediaSource> get() = image
val BottomSheetUiModel.imageLoadingText: String get() = progressLabel
val BottomSheetUiModel.isButtonEnabled: Boolean get() = isEnableButton

/** Hours, minutes and seconds of the playback time a question is stamped with. */
val BottomSheetUiModel.timeLineFormat: String get() = "%02d:%02d:%02d"

/** The playback time in milliseconds is the question's lesson position. */
fun QuestionSheetUiModel.copy(timeLineMillis: Long, timeLine: String) = copy(lessonPosition = timeLineMillis, timeLine = timeLine)

/** A picked picture: a local file whose path is both its key and its url until the upload gives it a server url. */
val MediaSource.path: String get() = url
val MediaSource.mimeType: String get() = contentType

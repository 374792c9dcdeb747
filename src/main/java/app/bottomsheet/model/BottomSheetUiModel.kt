/*
 * Shared shape of the bottom sheet states: AnswerBottomSheetUiModel and QuestionSheetUiModel
 * override every property and feed the same values into this constructor, so code holding the base
 * type can read either one.
 */
package app.bottomsheet.model

import app.bottomsheet.button.ButtonType
import app.media.MediaSource
import lesson2.LessonType

/**
 * Not a data class, so a plain instance compares by reference. progressLabel is recomputed on each
 * read, so two images give "(2/5)".
 */
open class BottomSheetUiModel(
    open val key: String,
    open val title: String?,
    open val placeHolder: String?,
    open val content: String,
    open val image: List<MediaSource>,
    open val lessonKey: String?,
    open val lessonTitle: String?,
    open val lessonType: LessonType?,
    open val lessonPosition: Long?,
    open val timeLine: String,
    open val isVisibleTimeLine: Boolean,
    open val isClickableTimeLine: Boolean,
    open val isImageUpLoading: Boolean,
    open val isEnableButton: Boolean,
    open val buttonType: ButtonType,
    open val isError: Boolean,
    open val errorText: String,
) {
    // Number of attached images out of the maximum of 5
    val progressLabel: String
        get() = "(%d/%d)".format(image.size, 5)
}

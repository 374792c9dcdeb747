/*
 * Holds the display state of a question bottom sheet. Its parameter list matches
 * AnswerBottomSheetUiModel exactly, so the two differ only by type, and code can tell them apart
 * with is checks.
 */
package app.bottomsheet.model

import app.bottomsheet.button.ButtonType
import app.media.MediaSource
import lesson2.LessonType

/**
 * Overrides each base property with the same constructor value, with title and placeHolder
 * non-null. copy and equals use all seventeen properties.
 */
data class QuestionSheetUiModel(
    override val key: String,
    override val title: String,
    override val placeHolder: String,
    override val content: String,
    override val image: List<MediaSource>,
    override val lessonKey: String?,
    override val lessonTitle: String?,
    override val lessonType: LessonType?,
    override val lessonPosition: Long?,
    override val timeLine: String,
    override val isVisibleTimeLine: Boolean,
    override val isClickableTimeLine: Boolean,
    override val isImageUpLoading: Boolean,
    override val isEnableButton: Boolean,
    override val buttonType: ButtonType,
    override val isError: Boolean,
    override val errorText: String,
) : BottomSheetUiModel(
    key,
    title,
    placeHolder,
    content,
    image,
    lessonKey,
    lessonTitle,
    lessonType,
    lessonPosition,
    timeLine,
    isVisibleTimeLine,
    isClickableTimeLine,
    isImageUpLoading,
    isEnableButton,
    buttonType,
    isError,
    errorText
)

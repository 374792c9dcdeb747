/*
 * Display state for a question's detail view. Its text fields may be null, and its flags control
 * whether the klass title and target are visible and clickable. copyWithLoading returns a copy
 * that differs only in isLoading.
 */
package app.question3

import app.media.MediaSource
import lesson2.LessonType

data class QuestionDetailUiModel(
    val klassTitle: String?,
    val key: String?,
    val title: String?,
    val type: LessonType?,
    val position: Long?,
    val image: List<MediaSource>,
    val isLoading: Boolean,
    val isVisibleKlassTitle: Boolean,
    val isVisibleKlassTarget: Boolean,
    val isClickableKlassTarget: Boolean,
    val answer: AnswerUiModel?,
) {
    companion object {
        /**
         * Gives the same result as copy(isLoading = isLoading). Inside with(model), every name
         * reads from model except isLoading, because the parameter takes precedence over the
         * receiver's property.
         */
        fun copyWithLoading(
            model: QuestionDetailUiModel,
            isLoading: Boolean
        ): QuestionDetailUiModel =
            with(model) q@{
                // A field added to the constructor must also be passed here, or it will not
                // compile; a defaulted field would silently reset to its default.
                QuestionDetailUiModel(
                    klassTitle = klassTitle,
                    key = key,
                    title = title,
                    type = type,
                    position = position,
                    image = image,
                    isLoading = isLoading,
                    isVisibleKlassTitle = isVisibleKlassTitle,
                    isVisibleKlassTarget = isVisibleKlassTarget,
                    isClickableKlassTarget = isClickableKlassTarget,
                    answer = answer,
                )
            }
    }
}

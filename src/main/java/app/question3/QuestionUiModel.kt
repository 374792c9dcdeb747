/*
 * Display state for one question row, combining header text, label and button styles, expand and
 * edit flags, and the nested detail model shown for it.
 */
package app.question3

import button.ButtonType
import label.LabelType

data class QuestionUiModel(
    val klassId: Int,
    val key: String,
    val label: String,
    val labelType: LabelType,
    val author: String,
    val date: String,
    val content: String,
    val isExpand: Boolean,
    val buttonType: ButtonType,
    val isShowEditButton: Boolean,
    val detail: QuestionDetailUiModel,
)

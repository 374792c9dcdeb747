package mapper

import app.question3.QuestionDetailUiModel
import app.question3.QuestionUiModel
import app.util.formatDate
import label.LabelType
import question.ButtonType
import question.Question

/**
 * A question card: answered or waiting, its author and date ("yyyy.MM.dd", with " 수정" once edited), collapsed with no
 * detail loaded. Outside a master's list ([questionId] null) one's own unanswered question may be deleted or modified;
 * in a master's list an unanswered question may be answered.
 */
fun Question.toUiModel(questionId: Int?): QuestionUiModel = QuestionUiModel(
    klassId = klassId,
    key = key,
    label = if (isAnswered) "답변 완료" else "답변 대기",
    labelType = if (isAnswered) LabelType.Type1 else LabelType.Type2,
    author = author,
    date = if (isModified) formatDate("yyyy.MM.dd", updatedAt) + " 수정" else formatDate("yyyy.MM.dd", createdAt),
    content = content,
    isExpand = false,
    buttonType = when {
        isAnswered -> ButtonType.NONE
        questionId == null -> if (isMine) ButtonType.OUTLINED else ButtonType.NONE
        else -> ButtonType.FILLED
    },
    isShowEditButton = questionId == null && isMine && !isAnswered,
    detail = QuestionDetailUiModel(
        klassTitle = null, key = null, title = null, type = null, position = null, image = emptyList(), isLoading = false,
        isVisibleKlassTitle = false, isVisibleKlassTarget = false, isClickableKlassTarget = false, answer = null,
    ),
)

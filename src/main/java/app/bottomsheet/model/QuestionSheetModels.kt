package app.bottomsheet.model

import app.bottomsheet.button.ButtonType
import app.question3.QuestionUiModel

/**
 * The sheet a question card opens: on one's own list ([questionId] null) the question to edit, on a
 * klass's list the answer to write, or the answer to edit once there is one.
 */
fun QuestionUiModel.toBottomSheetUiModel(questionId: Int?): BottomSheetUiModel {
    val answer = detail.answer
    return if (questionId == null) {
        QuestionSheetUiModel(
            key, "질문 수정", "", content, detail.image, detail.key, detail.title, detail.type, detail.position, "",
            detail.position != null, false, false, true, ButtonType.MODIFY, false, "",
        )
    } else if (answer == null) {
        AnswerBottomSheetUiModel(
            key, "답변 하기", "", "", emptyList(), null, null, null, null, "",
            false, false, false, true, ButtonType.CREATE, false, "",
        )
    } else {
        AnswerBottomSheetUiModel(
            answer.key, "답변 수정", "", answer.content, answer.image, null, null, null, null, "",
            false, false, false, true, ButtonType.MODIFY, false, "",
        )
    }
}

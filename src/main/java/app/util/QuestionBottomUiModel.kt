package app.util

import app.bottomsheet.model.BottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.bottomsheet.model.toBottomSheetUiModel
import app.question3.QuestionUiModel
import lesson2.Lesson

/**
 * The sheet that modifies a klass room question. The time line can be stamped only while the
 * question's own lesson is the one selected in the room, whose player gives the position.
 */
fun QuestionUiModel.convertToQuestionBottomUiModel(lesson: Lesson?): BottomSheetUiModel =
    (toBottomSheetUiModel(null) as QuestionSheetUiModel).copy(
        isClickableTimeLine = detail.key != null && detail.key == lesson?.key,
    )

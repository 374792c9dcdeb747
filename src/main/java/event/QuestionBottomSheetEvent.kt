package event

/** What the klass room's question sheet tells its screen: close, hide the sheet, or a question was created or modified. */
sealed class QuestionBottomSheetEvent {
    data object Close : QuestionBottomSheetEvent()
    data object Sheet : QuestionBottomSheetEvent()
    data object Created : QuestionBottomSheetEvent()
    data object Modified : QuestionBottomSheetEvent()
}

package app.prilerio

/** The question and answer sheets' view model. */
typealias QuestionSheetViewModel = BaseQuestionSheetViewModel

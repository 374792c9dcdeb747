/*
 * Creates a QuestionViewModel from an optional question id and an editable flag.
 */
package app.question.viewmodel

interface QuestionViewModelFactory {

    fun create (
        questionId: Int?,
        isEditable: Boolean
    ): QuestionViewModel

}

/*
 * Supplies the QuestionViewModelFactory that builds question view models.
 */
package app.question.viewmodel

interface QuestionViewModelFactoryProvider {

    fun questionViewModelFactory(): QuestionViewModelFactory

}

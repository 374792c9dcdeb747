/*
 * Adapts QuestionViewModelFactory to ViewModelProvider.Factory. create ignores the requested
 * class, casts without a check, and passes withDetail as isEditable.
 */
package app.question.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class QuestionViewModelProviderFactory(
    private val questionViewModelFactory: QuestionViewModelFactory,
    private val questionId: Int?,
    private val withDetail: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
        questionViewModelFactory.create(questionId, withDetail) as VM
}

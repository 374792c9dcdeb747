/*
 * Invoking it presses back on the holder's dispatcher, if any.
 */
package app.question

class QuestionDismissAction(private val viewModel: QuestionUiStateHolder) : () -> Unit {
    override fun invoke() {
        viewModel.backDispatcher?.onBackPressed()
    }
}

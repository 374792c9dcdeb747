/*
 * Bundles an error message with a label and the action paired with that label.
 */
package quiz

data class QuizErrorUiModel(
    val message: String,
    val label: String,
    val action: () -> Unit,
) {

}

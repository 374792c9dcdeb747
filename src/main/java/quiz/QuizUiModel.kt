/*
 * Holds a quiz's title together with its url string.
 */
package quiz

data class QuizUiModel(
    val title: String,
    val url: String,
) {

}

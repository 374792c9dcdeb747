/*
 * Builds a two-item bulleted description from two string resources and renders it as styled text.
 * Both items sit inside one paragraph style. That style's rest-line indent makes wrapped lines
 * hang past the bullet, and its line height comes from the shared body dimensions.
 */
package app.questions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import app.insets.NavigationBarPadding
import app.richtext.StyledText
import app.theme.TextStyleDefaults
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R

@Composable
fun QuestionDescription(modifier: Modifier) {
  val builder = AnnotatedString.Builder()
  val descriptionMessage1 = getStringOrEmpty(R.string.text_question_description_message1)
  val descriptionMessage2 = getStringOrEmpty(R.string.text_question_description_message2)
  // Hanging indent so wrapped lines align after the bullet.
  builder.withStyle(
      ParagraphStyle(
          textIndent = TextIndent(restLine = TextStyleDefaults.dimensions().indents.bullet),
          lineHeight = TextStyleDefaults.dimensions().lineHeights.body,
      )
  ) {
    // Each item starts with a bullet and two tabs. The restLine indent applies only to wrapped
    // lines, so the first line keeps the bullet at the start.
    append("•\t\t")
    append(descriptionMessage1)
    // The newline puts the items on separate lines while both stay inside the same indented
    // paragraph style.
    append("\n")
    append("•\t\t")
    append(descriptionMessage2)
  }
  StyledText(
      modifier = modifier,
      text = builder.toAnnotatedString(),
      color = NavigationBarPadding.textColor(),
      typography = TextStyleDefaults.body(TextStyleDefaults.typography()),
  )
}

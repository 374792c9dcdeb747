/*
 * Two overloads wrap Material 3 Text, taking font size, weight, family and letter spacing from a
 * TextStyle and the color separately. The String overload wraps its text in a paragraph style.
 * That style drops font padding, centers glyphs within each line height and trims space below the
 * last line, and this overload defaults overflow to an ellipsis. The AnnotatedString overload
 * passes its text through unchanged, keeping the caller's own paragraph styles, and defaults
 * overflow to clipping.
 */
package app.richtext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.LineHeightStyle

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Start,
    softWrap: Boolean = true,
    contentAlignment: LineBreak = LineBreak.Unspecified
) {
  // One ParagraphStyle covers the whole string, so these settings reach every line. lineHeight is
  // set here too, since LineHeightStyle has effect only when a line height is specified.
  val annotatedString = buildAnnotatedString {
    // contentAlignment sets the line break strategy, not the alignment; textAlign sets the text
    // alignment.
    withStyle(
        ParagraphStyle(
            platformStyle = PlatformParagraphStyle(includeFontPadding = false),
            lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.LastLineBottom),
            lineHeight = style.lineHeight,
            lineBreak = contentAlignment,
        )
    ) { append(text) }
  }
  // Text receives style's fields one by one rather than the TextStyle itself, so other properties
  // of style, such as shadow or textIndent, are not applied.
  Text(
      annotatedString,
      modifier,
      color,
      style.fontSize,
      fontWeight = style.fontWeight,
      fontFamily = style.fontFamily,
      letterSpacing = style.letterSpacing,
      textDecoration = textDecoration,
      textAlign = textAlign,
      lineHeight = style.lineHeight,
      overflow = overflow,
      softWrap = softWrap,
      maxLines = maxLines,
  )
}

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign = TextAlign.Start,
    softWrap: Boolean = true,
) {
  // Unlike the String overload, lineHeight is not passed, so line spacing comes from paragraph
  // styles inside text or from the ambient text style.
  Text(
      text,
      modifier,
      color,
      style.fontSize,
      fontWeight = style.fontWeight,
      fontFamily = style.fontFamily,
      letterSpacing = style.letterSpacing,
      textDecoration = textDecoration,
      textAlign = textAlign,
      overflow = overflow,
      softWrap = softWrap,
      maxLines = maxLines,
  )
}

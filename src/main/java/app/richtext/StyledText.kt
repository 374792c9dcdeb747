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
import c2.q_2
import k0.n5_2
import n2.f_2

/**
 * Puts the whole string in one paragraph style so that line height and line break rules cover all
 * of it.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    typography: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    alignment: TextAlign = TextAlign.Start,
    softWrap: Boolean = true,
    contentAlignment: LineBreak = LineBreak.Unspecified
) {
  val annotatedString = buildAnnotatedString {
    // contentAlignment sets the line break strategy, not the alignment; alignment sets the text
    // alignment.
    withStyle(
        ParagraphStyle(
            platformStyle = q_2(0),
            lineHeightStyle = f_2(f_2.a_2.a, 16),
            lineHeight = typography.lineHeight,
            lineBreak = contentAlignment,
        )
    ) { append(text) }
  }
  n5_2.c(
      annotatedString,
      modifier,
      color,
      typography.fontSize,
      fontWeight = typography.fontWeight,
      fontFamily = typography.fontFamily,
      letterSpacing = typography.letterSpacing,
      textDecoration = textDecoration,
      textAlign = alignment,
      lineHeight = typography.lineHeight,
      overflow = overflow,
      softWrap = softWrap,
      maxLines = maxLines,
  )
}

/**
 * Uses the caller's styled text as it is and adds no paragraph style or line height. Overflow
 * defaults to Clip here but to Ellipsis in the String overload.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color,
    typography: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    alignment: TextAlign = TextAlign.Start,
    softWrap: Boolean = true,
) {
  n5_2.c(
      text,
      modifier,
      color,
      typography.fontSize,
      fontWeight = typography.fontWeight,
      fontFamily = typography.fontFamily,
      letterSpacing = typography.letterSpacing,
      textDecoration = textDecoration,
      textAlign = alignment,
      overflow = overflow,
      softWrap = softWrap,
      maxLines = maxLines,
  )
}

/*
 * Converts an HTML string into a Compose annotated string and shows it as clickable text.
 * Android's legacy HTML parser produces a Spanned, and its spans are walked in order. Underline
 * and URL spans become underlined runs, and URL runs are tagged with their link so a tap can be
 * routed to onLinkClick. Any other span keeps only its text, and the hover and layout callbacks
 * are no-ops.
 */
package app.richtext

import android.text.Html
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    typography: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    onLinkClick: (String) -> Unit = IgnoreLinkClick
) {
  val annotatedString = buildAnnotatedString {
    // Newlines become <br> first because HTML parsing collapses raw line breaks into spaces, so
    // "a\nb" would otherwise render as "a b".
    val html = Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)
    var start = 0
    html.getSpans(0, html.length, Any::class.java).forEach { span ->
      val spanStart = maxOf(html.getSpanStart(span), start)
      val end = html.getSpanEnd(span)
      // A span that ends at or before start is already fully copied, so it is skipped and its
      // styling is lost.
      if (end <= start) return@forEach
      append(html.subSequence(start, spanStart))
      val child = html.subSequence(spanStart, end)
      when (span) {
        is UnderlineSpan -> withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(child) }
        is URLSpan -> {
          withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            // Tags the link text so a click can look up its URL.
            pushStringAnnotation("URL", span.url)
            append(child)
            pop()
          }
        }
        else -> append(child)
      }
      start = end
    }
    // Copies any text after the last span. With no spans, this is the whole parsed string.
    append(html.subSequence(start, html.length))
  }
  // Only color, font size, weight, family and letter spacing are taken from typography. A tap
  // looks up URL annotations at its offset, passes the first one's URL to onLinkClick, and does
  // nothing outside links.
  ClickableText(
      text = annotatedString,
      onHover = IgnoreIndexChange,
      modifier = modifier,
      style =
          TextStyle(
              color = color,
              fontSize = typography.fontSize,
              fontWeight = typography.fontWeight,
              fontFamily = typography.fontFamily,
              letterSpacing = typography.letterSpacing,
              textDecoration = textDecoration,
          ),
      softWrap = softWrap,
      overflow = overflow,
      maxLines = maxLines,
      onTextLayout = IgnoreLayoutResult,
  ) { offset ->
    annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
  }
}

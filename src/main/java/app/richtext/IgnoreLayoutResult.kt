/*
 * Shared no-op layout callback, passed as onTextLayout in HtmlText.
 */
package app.richtext

import androidx.compose.ui.text.TextLayoutResult

internal object IgnoreLayoutResult : (TextLayoutResult) -> Unit {
  override fun invoke(result: TextLayoutResult) = Unit
}

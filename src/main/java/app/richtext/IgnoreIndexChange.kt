/*
 * Shared no-op hover callback, passed as onHover in HtmlText.
 */
package app.richtext

internal object IgnoreIndexChange : (Int?) -> Unit {
  override fun invoke(position: Int?) = Unit
}

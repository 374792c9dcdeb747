/*
 * Shared no-op link handler, HtmlText's default for onLinkClick.
 */
package app.richtext

internal object IgnoreLinkClick : (String) -> Unit {
  override fun invoke(url: String) = Unit
}

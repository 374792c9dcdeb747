/*
 * Do-nothing handler, used as the end icon's fallback when no callback is given.
 */
package app.toolbar2

object EmptyAction7 : () -> Unit  {
  override fun invoke() = Unit
}

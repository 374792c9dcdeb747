/*
 * Do-nothing handler, used as the start icon's fallback when no callback is given.
 */
package app.toolbar2

object EmptyAction8 : () -> Unit {
  override fun invoke() = Unit
}

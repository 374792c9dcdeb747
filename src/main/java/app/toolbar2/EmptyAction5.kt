/*
 * Stateless click handler whose invoke does nothing and returns Unit.
 */
package app.toolbar2

object EmptyAction5 : () -> Unit {
  override fun invoke() = Unit
}

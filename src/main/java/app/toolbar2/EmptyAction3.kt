/*
 * Stateless click handler whose invoke does nothing and returns Unit.
 */
package app.toolbar2

object EmptyAction3 : () -> Unit {
  override fun invoke() = Unit
}

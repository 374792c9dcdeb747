/*
 * Singleton callback for any () -> Unit slot; invoking it does nothing.
 */
package syvonia

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}

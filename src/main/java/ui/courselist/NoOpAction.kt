/*
 * Shared no-argument callback; invoke returns without doing anything.
 */
package ui.courselist

object NoOpAction : () -> Unit {
    override fun invoke() {}
}

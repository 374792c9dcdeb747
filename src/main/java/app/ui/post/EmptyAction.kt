/*
 * Shared no-op callback, usable as a default for any parameterless click handler.
 */
package app.ui.post

object EmptyAction : () -> Unit {
    override fun invoke() {}
}

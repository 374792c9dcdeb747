/*
 * Singleton function object whose invoke does nothing, usable wherever a () -> Unit callback is
 * expected.
 */
package app.ui.course

object NoOpAction : () -> Unit {
    override fun invoke() {}
}

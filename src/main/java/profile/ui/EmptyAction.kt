/*
 * A shared no-argument callback whose invoke does nothing.
 */
package profile.ui

object EmptyAction: () -> Unit {
    override fun invoke() {
    }
}

/*
 * A shared click handler that does nothing, used where a caller gives no handler.
 */
package app.login2

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}

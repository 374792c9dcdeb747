/*
 * Forwards each invocation of this confirm callback to the wrapped function.
 */
package app.galvalix

class ConfirmCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

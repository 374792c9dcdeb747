package app.camerapicker

/**
 * Wraps a no-argument callback as a function object.
 */
class InvokeCallbackLambda(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}

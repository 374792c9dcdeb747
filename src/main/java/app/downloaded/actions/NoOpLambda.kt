package app.downloaded.actions

/**
 * Singleton no-argument callback; calling invoke changes nothing.
 */
object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}

package app.downloaded.actions

/**
 * Shared singleton no-argument callback whose invoke has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

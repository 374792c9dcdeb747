package app.datacase

/**
 * Default click action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * This is a single shared instance, so every default onClick is the same object.
     */
    override fun invoke() {
    }
}

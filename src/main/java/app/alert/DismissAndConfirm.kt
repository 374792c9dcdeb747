/*
 * A callable that runs first and then second on each invoke.
 */
package app.alert

class DismissAndConfirm(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

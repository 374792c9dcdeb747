/*
 * A reusable do-nothing function object, used as AlertDialog's default dismissal callback.
 */
package app.alert

object NoOpAction: () -> Unit {
    override fun invoke() {}
}

/*
 * A no-op callback with one shared instance, used as SingleButtonAlertDialog's default onDismiss.
 */
package app.alert

class EmptyCallback private  constructor(): () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyCallback()
    }
}

/*
 * A zero-argument callback whose invoke does nothing, with a ready instance in its companion
 * object.
 */
package app.alertdialog

internal class ConfirmButtonNoOp : () -> Unit {
    companion object {
        internal val instance: ConfirmButtonNoOp =
            ConfirmButtonNoOp()
    }

    override fun invoke() {
    }
}

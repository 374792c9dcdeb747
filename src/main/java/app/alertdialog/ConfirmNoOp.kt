/*
 * A zero-argument callback whose invoke does nothing, with a ready instance in its companion
 * object.
 */
package app.alertdialog

internal class ConfirmNoOp : () -> Unit {
    companion object {
        internal val instance: ConfirmNoOp =
            ConfirmNoOp()
    }

    override fun invoke() {
    }
}

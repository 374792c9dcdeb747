/*
 * A zero-argument callback whose invoke does nothing, with a ready instance in its companion
 * object.
 */
package app.alertdialog

internal class ConfirmTitleNoOp : () -> Unit {
    companion object {
        internal val instance: ConfirmTitleNoOp =
            ConfirmTitleNoOp()
    }

    override fun invoke() {
    }
}

/*
 * A zero-argument callback whose invoke does nothing, with a ready instance in its companion
 * object.
 */
package app.alertdialog

internal class DismissNoOp : () -> Unit {
    companion object {
        internal val instance: DismissNoOp =
            DismissNoOp()
    }

    override fun invoke() {
    }
}

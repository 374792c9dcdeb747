/*
 * An empty callback with a companion instance, used by Detailed dialogs when the confirm action is
 * null.
 */
package app.alertdialog

internal class DismissButtonNoOp : () -> Unit {
    companion object {
        internal val instance: DismissButtonNoOp =
            DismissButtonNoOp()
    }

    override fun invoke() {
    }
}

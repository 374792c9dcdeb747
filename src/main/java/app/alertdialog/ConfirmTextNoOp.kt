/*
 * An empty callback with a companion instance, used by Compact dialogs when the confirm action is
 * null.
 */
package app.alertdialog

internal class ConfirmTextNoOp : () -> Unit {
    companion object {
        internal val instance: ConfirmTextNoOp =
            ConfirmTextNoOp()
    }

    override fun invoke() {
    }
}

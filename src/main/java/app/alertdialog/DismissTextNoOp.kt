/*
 * An empty callback with a companion instance, used by Detailed dialogs when the dismiss action is
 * null.
 */
package app.alertdialog

internal class DismissTextNoOp : () -> Unit {
    companion object {
        internal val instance: DismissTextNoOp =
            DismissTextNoOp()
    }

    override fun invoke() {
    }
}

/*
 * An empty callback with a companion instance, used by Compact dialogs when the dismiss action is
 * null.
 */
package app.alertdialog

internal class TextNoOp : () -> Unit {
    companion object {
        internal val instance: TextNoOp =
            TextNoOp()
    }

    override fun invoke() {
    }
}

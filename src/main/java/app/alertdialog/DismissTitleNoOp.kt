/*
 * An empty callback with a companion instance, used by Detailed dialogs when the confirm action is
 * null.
 */
package app.alertdialog

internal class DismissTitleNoOp : () -> Unit {
    companion object {
        internal val instance: DismissTitleNoOp =
            DismissTitleNoOp()
    }

    override fun invoke() {
    }
}

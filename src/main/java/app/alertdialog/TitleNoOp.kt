/*
 * An empty callback with a companion instance, used by Compact dialogs when the confirm action is
 * null.
 */
package app.alertdialog

internal class TitleNoOp : () -> Unit {
    companion object {
        internal val instance: TitleNoOp =
            TitleNoOp()
    }

    override fun invoke() {
    }
}

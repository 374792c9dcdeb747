package app.alertdialog

/**
 * One dialog for the host to show: confirm is the primary button, dismiss the secondary one; a
 * dialog with no confirm button shows none. onDismissed runs once the dialog has closed.
 */
class AlertDialogData(
    val title: String? = null,
    val text: String? = null,
    val confirm: ButtonData? = null,
    val dismiss: ButtonData? = null,
    val cancelable: Boolean = true,
    val style: DialogStyle = DialogStyle.Compact,
    val onDismissed: (() -> Unit)? = null,
) {
    class ButtonData(
        val text: String,
        val action: (() -> Unit)? = null,
        val style: Style = Style.Primary,
    ) {
        enum class Style { Primary, Error }
    }

    enum class DialogStyle { Compact, Detailed }

    companion object {
        /** A dialog button that runs [action]. */
        fun Button(text: String, action: () -> Unit) = ButtonData(text, action)
    }
}

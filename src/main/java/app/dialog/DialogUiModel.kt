package app.dialog

/** A confirm dialog's look: [DialogType.Error] gives its confirm button the error colour. */
object DialogUiModel {
    enum class DialogType { Primary, Error }
}

package app.ui.dialog

/** What a confirm dialog asks for: [DialogType.Error] gives its confirm button the error colour. */
object DialogModel {
    enum class DialogType { Primary, Error }
}

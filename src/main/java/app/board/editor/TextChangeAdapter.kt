/*
 * Forwards editor text to a callback, with null turned into an empty string.
 */
package app.board.editor

class TextChangeAdapter(private val onContentChange: (String) -> Unit) : RichEditorView.TextChangeListener {
    override fun onTextChange(text: String?) {
        onContentChange(text.orEmpty())
    }
}

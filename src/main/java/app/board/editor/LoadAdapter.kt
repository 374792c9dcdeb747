/*
 * Forwards the editor's ready signal to a plain callback.
 */
package app.board.editor

class LoadAdapter(private val onReady: () -> Unit) : RichEditorView.LoadListener {
    override fun onReady() {
        onReady.invoke()
    }
}

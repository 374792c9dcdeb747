package app.board.editor

import kotlinx.coroutines.flow.FlowCollector

class EditorImageInserter(private val editor: RichEditorView) : FlowCollector<String> {
    /**
     * Backslashes are doubled before quotes are escaped, so the added escapes are not doubled
     * again: a'b becomes a\'b.
     */
    override suspend fun emit(value: String) {
        // Escape the URL so it cannot break out of the JavaScript string literal
        val escaped = value.replace("\\", "\\\\").replace("'", "\\'")
        editor.exec("javascript:RE.insertImage('$escaped');")
    }
}

/*
 * Wraps a handler and one lesson preview into a no-argument callback that passes that lesson to
 * the handler.
 */
package lesson.actions

import app.board.BoardItemPreview

private class UnsupportedLessonClickAction(
    private val handler: (BoardItemPreview) -> Unit,
    private val lesson: BoardItemPreview,
) : () -> Unit {
    override fun invoke() = handler.invoke(lesson)
}

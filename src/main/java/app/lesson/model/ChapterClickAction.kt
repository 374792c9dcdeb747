/*
 * Binds one chapter key to a callback, giving a no-argument click handler.
 */
package app.lesson.model

class ChapterClickAction(
    private val chapterKey: String,
    private val onClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(chapterKey)
    }
}

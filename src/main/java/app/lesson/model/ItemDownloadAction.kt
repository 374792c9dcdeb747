/*
 * Stores a Lesson with its callback; invoking hands that lesson over.
 */
package app.lesson.model

import lesson2.Lesson

class ItemDownloadAction(
    private val onClick: (Lesson) -> Unit,
    private val item: Lesson,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}

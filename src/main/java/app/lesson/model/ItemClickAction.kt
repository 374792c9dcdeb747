/*
 * Holds a Lesson and a callback; invoking calls the callback with it.
 */
package app.lesson.model

import lesson2.Lesson

class ItemClickAction(
    private val onClick: (Lesson) -> Unit,
    private val item: Lesson,
): () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}

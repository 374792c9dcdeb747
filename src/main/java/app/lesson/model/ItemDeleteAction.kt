/*
 * Binds a Lesson to a callback; invoke forwards the stored lesson to it.
 */
package app.lesson.model

import lesson2.Lesson

class ItemDeleteAction(
    private val onClick: (Lesson) -> Unit,
    private val item: Lesson,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}

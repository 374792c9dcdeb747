/*
 * Pairs a Lesson with a callback; invoke calls it with that lesson.
 */
package app.lesson.model

import lesson2.Lesson

class ItemCancelAction(
    private val onClick: (Lesson) -> Unit,
    private val item: Lesson,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}

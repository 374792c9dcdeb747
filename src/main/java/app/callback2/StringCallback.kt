/*
 * A suspending callback that maps one string to a list of curriculum items.
 */
package app.callback2

import java.io.Serializable

interface StringCallback {
    suspend fun handle(value: String): List<app.curriculum2.CurriculumItem>
}

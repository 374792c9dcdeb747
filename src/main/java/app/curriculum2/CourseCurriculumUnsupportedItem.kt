/*
 * Curriculum entry carrying only key, type and title, with no class data.
 */
package app.curriculum2

import app.galsano.CourseTicketType

data class CourseCurriculumUnsupportedItem(
    override val key: String,
    val type: CourseTicketType,
    val title: String,
) : CurriculumItem(key, type, title)

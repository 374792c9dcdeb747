/*
 * Base for curriculum entries; of its three parameters, only key becomes a property.
 */
package app.curriculum2

import app.galsano.CourseTicketType

open class CurriculumItem(
    open val key: String,
    type: CourseTicketType,
    title: String,
)

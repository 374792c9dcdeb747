package app.curriculum2

import app.galsano.GalsaNoType

/**
 * Only key is a property; type and title are plain constructor parameters, so subclasses declare
 * their own.
 */
open class CurriculumItem(
    open val key: String,
    type: GalsaNoType,
    title: String,
)

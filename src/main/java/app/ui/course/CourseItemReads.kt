package app.ui.course

import app.curriculum2.CourseCurriculumKlassItem

/** The item's key in the course curriculum, by which its klass ticket is issued. */
val CourseCurriculumKlassItem.key4: String get() = key

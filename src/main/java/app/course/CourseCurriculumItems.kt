package app.course

/** A course ticket's curriculum, in order. */
typealias CourseCurriculumItems = List<app.curriculum2.CurriculumItem>

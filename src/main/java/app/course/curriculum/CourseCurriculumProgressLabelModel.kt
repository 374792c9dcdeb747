/*
 * Pairs a progress label's text with an enabled flag; the companion builds one from text and
 * accessibility.
 */
package app.course.curriculum

data class CourseCurriculumProgressLabelModel(
    val label: String,
    val enabled: Boolean,
) {
    companion object {
        operator fun invoke(text: String, accessibility: Boolean) = CourseCurriculumProgressLabelModel(label = text, enabled = accessibility)
    }
}

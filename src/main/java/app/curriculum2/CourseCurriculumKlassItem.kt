/*
 * Holds one curriculum entry tied to a class, with optional schedule dates, progress values and
 * completion flags, plus helpers that swap only its ticket key.
 */
package app.curriculum2

import app.galsano.CourseTicketType
import java.util.Date

data class CourseCurriculumKlassItem(
    override val key: String,
    val type: CourseTicketType,
    val title: String,
    val klassId: Long,
    val klassTicketKey: String?,
    val start: Date?,
    val end: Date?,
    val progressRate: Float,
    val progressDecimalRate: String,
    val isComplete: Boolean,
    val hasCompletionTarget: Boolean,
) : CurriculumItem(key, type, title) {
    /**
     * Returns a new instance built with copy, leaving this one unchanged; all other fields carry
     * over as they are.
     */
    fun withKlassTicketKey(klassTicketKey: String?): CourseCurriculumKlassItem {
        return this.copy(klassTicketKey = klassTicketKey)
    }

    companion object {
        /**
         * Delegates to the member, giving a two-argument form usable as a function reference.
         */
        fun withKlassTicketKey(item: CourseCurriculumKlassItem, klassTicketKey: String?) = item.withKlassTicketKey(klassTicketKey)
    }
}

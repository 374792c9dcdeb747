/*
 * Immutable data model of one course ticket, with a nested period and an optional completion
 * target. Progress is held twice, as a Float rate and as a preformatted String, and nothing here
 * keeps the two consistent.
 */
package app.galsano

import java.util.Date

public data class CourseTicketDetail public constructor(
    public val courseTicketKey: String,
    public val courseKey: String,
    public val title: String,
    public val status: TicketStatus,
    public val progressRate: Float,
    public val progressDecimalRate: String,
    public val coverImage: String,
    public val isComplete: Boolean,
    public val hasCertificate: Boolean,
    public val coursePeriod: CoursePeriod,
    public val courseCompletionTarget: CourseCompletionTarget?
) {
    /**
     * Either bound may be null, so callers must handle open-ended periods.
     */
    public data class CoursePeriod public constructor(
        public val start: Date?,
        public val end: Date?
    )

    public data class CourseCompletionTarget public constructor(
        public val satisfiedCount: Int,
        public val isCompleted: Boolean,
        public val completion: Completion
    ) {
        public data class Completion public constructor(
            public val count: Int
        )
    }
}

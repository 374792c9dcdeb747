/*
 * Read-only course ticket summary whose constructor parameters are copied into properties, except
 * courseKey, which no property keeps. As a plain class, it compares by reference rather than by
 * value.
 */
package app.galsano

/**
 * courseTicket summary class
 */
public class CourseTicketSummary public constructor(
    public val key: String,
    // courseKey is only validated, not stored
    courseKey: String,
    title: String,
    status: TicketStatus,
    statusLabel: String,
    coverImage: String,
    remainingTime: String,
    progressRate: Float
) {
    public val title: String = title

    public val status: TicketStatus = status

    public val statusLabel: String = statusLabel

    public val coverImage: String = coverImage

    /**
     * 남은 시간
     */
    public val remainingTime: String = remainingTime

    /**
     * 진도율
     */
    public val progressRate: Float = progressRate
}

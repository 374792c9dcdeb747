/*
 * Holds a progress rate string with total and played durations.
 */
package app.ticket5

data class TicketProgressRate(
    val progressRate: String,
    val totalDuration: Int,
    val playedDuration: Int,
)

package app.offline.dto

import java.util.Date

/**
 * start and end are nullable. status stays a plain string here.
 */
data class LocalGalsaNoDTO(
    val galsaNoKey: String,
    val title: String,
    val courseThumbnail: String,
    val start: Date?,
    val end: Date?,
    val status: String,
    val childKlassTicketKeys: List<String>,
    val accountKey: String,
)

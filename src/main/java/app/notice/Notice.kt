/*
 * Holds a notice's key, URLs, title, account key and name, optional contents, attachment flag and
 * timestamps.
 */
package app.notice

import java.util.Date

data class Notice(
    val noticeKey: String,
    val baseUrl: String,
    val detailWebUrl: String,
    val title: String,
    val accountKey: String,
    val name: String,
    val contents: String?,
    val hasAttachment: Boolean,
    val createdAt: Date,
    val updatedAt: Date?
)

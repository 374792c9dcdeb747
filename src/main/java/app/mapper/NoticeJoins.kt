package app.mapper

import java.util.Date

/** The notice under the names the notice mapper gives its fields. */
internal fun Notice(
    key: String,
    tenantBaseUrl: String,
    webUrl: String,
    title: String,
    authorKey: String,
    authorName: String,
    contents: String?,
    hasAttachment: Boolean,
    createdAt: Date,
    updatedAt: Date?,
) = app.notice.Notice(
    noticeKey = key,
    baseUrl = tenantBaseUrl,
    detailWebUrl = webUrl,
    title = title,
    accountKey = authorKey,
    name = authorName,
    contents = contents,
    hasAttachment = hasAttachment,
    createdAt = createdAt,
    updatedAt = updatedAt,
)

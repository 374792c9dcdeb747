/*
 * Maps each notice response content to a Notice in the same order and returns a new ArrayList. The
 * three parameters are the same for every item and only feed the base URL and web URL.
 */
package app.mapper

import app.notice.Notice
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseNotice
import tenant.Tenant
import java.util.ArrayList

internal fun List<ResponseNotice.ResponseNoticeContent>.toNotices(
    resourceAccessToken: String,
    klassId: Long,
    tenant: Tenant,
): ArrayList<Notice> {
    return map { responseContent ->
        val key = responseContent.key
        val title = responseContent.title
        val authorKey = responseContent.author.accountKey
        val authorName = responseContent.author.name
        val contents = responseContent.contents
        val hasAttachment = responseContent.hasAttachment
        val createdAt = responseContent.createdAt
        val updatedAt = responseContent.updatedAt

        Notice(
            key = key,
            tenantBaseUrl = tenant.baseUrl,
            webUrl = "https://${tenant.baseUrl}/app/klass/$klassId/notice/${responseContent.key}?token=$resourceAccessToken",
            title = title,
            authorKey = authorKey,
            authorName = authorName,
            contents = contents,
            hasAttachment = hasAttachment,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }.toCollection(ArrayList())
}

package app.mapper

import app.notice.Notice
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseNotice
import tenant.Tenant

/** The object form the notice paging source calls; the mapping is the list extension in NoticeMapper.kt. */
object NoticeMapper {
    fun toNotices(
        content: List<ResponseNotice.ResponseNoticeContent>,
        resourceAccessToken: String,
        klassId: Long,
        tenant: Tenant,
    ): ArrayList<Notice> = content.toNotices(resourceAccessToken, klassId, tenant)
}

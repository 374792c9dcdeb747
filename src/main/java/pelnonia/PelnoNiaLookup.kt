package pelnonia

import androidx.paging.PagingData
import app.fetch2.LongLookup
import app.notice.Notice
import java.util.Date
import kotlinx.coroutines.flow.Flow

/** Pages of the klass room's notices: (klassId, page size, klass-ticket access token). */
@Suppress("UNCHECKED_CAST")
internal suspend operator fun LongLookup.invoke(galvaVikId: Long, count: Int, token: String): Flow<PagingData<Notice>> =
    getPelnoNiaList(galvaVikId, count, token) as Flow<PagingData<Notice>>

internal val Notice.createdAtDate: Date get() = createdAt
internal val Notice.updatedAtDate: Date? get() = updatedAt

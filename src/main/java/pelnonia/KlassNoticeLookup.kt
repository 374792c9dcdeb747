package pelnonia

import app.notice.Notice
import java.util.Date

internal val Notice.createdAtDate: Date get() = createdAt
internal val Notice.updatedAtDate: Date? get() = updatedAt

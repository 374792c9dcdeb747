/*
 * Holds the display fields of one notice. The secondary constructor maps a second set of names for
 * the same fields onto the primary constructor.
 */
package notice.model

/**
 * The secondary constructor passes its values by position, so this parameter order matters: its
 * createdAt fills date, and noticeCreatedAt fills createdAt.
 */
data class KlassNoticeUiModel(
    val noticeKey: String,
    val baseUrl: String,
    val detailWebUrl: String,
    val title: String,
    val accountKey: String,
    val name: String,
    val hasAttachment: Boolean,
    val date: String,
    val isNew: Boolean,
    val createdAt: String,
    val updatedAt: String?
) {
    companion object {
        /**
         * A placeholder value with blank strings and both flags false. updatedAt is an empty
         * string here, not null.
         */
        val EMPTY = KlassNoticeUiModel(
            noticeKey = "",
            baseUrl = "",
            detailWebUrl = "",
            title = "",
            accountKey = "",
            name = "",
            hasAttachment = false,
            date = "",
            isNew = false,
            createdAt = "",
            updatedAt = "",
        )
    }

    /** The notice view model's names: webUrl, noticeArticleTitle, userKey, userName, isAttachment, createdAt (the shown date). */
    constructor(
        isNew: Boolean,
        noticeKey: String,
        baseUrl: String,
        webUrl: String,
        noticeArticleTitle: String,
        userKey: String,
        userName: String,
        isAttachment: Boolean,
        createdAt: String,
        noticeCreatedAt: String,
        noticeUpdatedAt: String?,
    ) : this(noticeKey, baseUrl, webUrl, noticeArticleTitle, userKey, userName, isAttachment, createdAt, isNew, noticeCreatedAt, noticeUpdatedAt)
}

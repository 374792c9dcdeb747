package com.melroren.qube.data.network.retrofit.api.crm.response

import app.board.BoardAttachment
import app.board.BoardItem
import app.board.BoardItemEditor
import app.board.ReadPermission
import board2.BoardCategory
import he.b_2
import java.util.Date

/**
 * Only image, editor, category and updatedAt are nullable; every other field is declared non-null.
 */
internal data class ResponseBoardItemDetail(
    @b_2("key")
    val key: String,
    @b_2("title")
    val title: String,
    @b_2("image")
    val image: String?,
    @b_2("contents")
    val contents: String,
    @b_2("editor")
    val editor: ResponseBoardEditor?,
    @b_2("permission")
    val permission: String,
    @b_2("isPinned")
    val isPinned: Boolean,
    @b_2("count")
    val count: ResponseBoardItemCount,
    @b_2("category")
    val category: ResponseBoardItemCategory?,
    @b_2("createdAt")
    val createdAt: Date,
    @b_2("updatedAt")
    val updatedAt: Date?,
    @b_2("attachments")
    val attachments: List<ResponseBoardAttachment>
) {

    /**
     * A null editor makes isMyItem false, because a null key never equals mainAccountKey. Any
     * permission other than exactly "USER" or "ANONYMOUS", including a different letter case,
     * throws and fails the whole conversion.
     */
    fun toBoardItem(mainAccountKey: String, isRead: Boolean) =
        BoardItem(
            key = key,
            title = title,
            image = image,
            editor = editor?.toAdminBoardEditor(),
            isMyItem = editor?.key == mainAccountKey,
            contents = contents,
            attachments = attachments.map { it.toBoardAttachment() },
            readPermission = when (permission) {
                "USER" -> ReadPermission.USER
                "ANONYMOUS" -> ReadPermission.ANONYMOUS
                else -> throw IllegalArgumentException("Unknown permission: $permission")
            },
            pageView = count.pageView,
            uniqueVisitor = count.uniqueVisitor,
            favoriteCount = count.favorite,
            commentCount = count.comment,
            isPinned = isPinned,
            category = category?.toBoardCategory(),
            createdAt = createdAt,
            updatedAt = updatedAt,
            isRead = isRead
        )

    data class ResponseBoardEditor(
        @b_2("key")
        val key: String,
        @b_2("name")
        val name: String
    ) {

        fun toAdminBoardEditor() = BoardItemEditor(
            key = key,
            name = name
        )
    }

    /**
     * These counts are copied unchanged; favorite becomes favoriteCount and comment becomes
     * commentCount.
     */
    data class ResponseBoardItemCount(
        @b_2("pageView")
        val pageView: Int,
        @b_2("uniqueVisitor")
        val uniqueVisitor: Int,
        @b_2("favorite")
        val favorite: Int,
        @b_2("comment")
        val comment: Int
    )

    data class ResponseBoardItemCategory(
        @b_2("key")
        val key: String,
        @b_2("title")
        val title: String
    ) {

        /**
         * The response's title becomes the category's name.
         */
        fun toBoardCategory() = BoardCategory(
            key = key,
            name = title
        )
    }

    data class ResponseBoardAttachment(
        @b_2("key")
        val key: String,
        @b_2("name")
        val name: String,
        @b_2("url")
        val url: String
    ) {

        fun toBoardAttachment() = BoardAttachment(
            key = key,
            name = name,
            url = url
        )
    }
}

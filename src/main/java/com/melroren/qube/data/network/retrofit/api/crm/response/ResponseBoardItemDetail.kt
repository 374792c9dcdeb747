/*
 * Gson-mapped shape of one board item's detail response, plus its conversion into the app's
 * BoardItem. Each nested response class maps one JSON object and has its own converter.
 * toBoardItem calls those converters, so the editor, the category and every attachment become app
 * types in a single pass. The nullable fields (image, editor, category, updatedAt) pass through as
 * null and do not fail the conversion.
 */
package com.melroren.qube.data.network.retrofit.api.crm.response

import app.board.BoardAttachment
import app.board.BoardItem
import app.board.BoardItemEditor
import app.board.ReadPermission
import board2.BoardCategory
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills these fields by reflection, so a non-null Kotlin type such as title or createdAt can
 * still hold null at runtime if the JSON leaves it out. createdAt and updatedAt are parsed with
 * whatever date format the Gson instance uses.
 */
data class ResponseBoardItemDetail(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("contents")
    val contents: String,
    @SerializedName("editor")
    val editor: ResponseBoardEditor?,
    @SerializedName("permission")
    val permission: String,
    @SerializedName("isPinned")
    val isPinned: Boolean,
    @SerializedName("count")
    val count: ResponseBoardItemCount,
    @SerializedName("category")
    val category: ResponseBoardItemCategory?,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("updatedAt")
    val updatedAt: Date?,
    @SerializedName("attachments")
    val attachments: List<ResponseBoardAttachment>
) {

    /**
     * A null editor makes isMine false, because a null key never equals mainAccountKey. Any
     * permission other than exactly "USER" or "ANONYMOUS", including a different letter case,
     * throws and fails the whole conversion.
     */
    fun toBoardItem(mainAccountKey: String, isRead: Boolean) =
        BoardItem(
            key = key,
            title = title,
            image = image,
            editor = editor?.toAdminBoardEditor(),
            isMine = editor?.key == mainAccountKey,
            contents = contents,
            attachments = attachments.map { it.toBoardAttachment() },
            readPermission = when (permission) {
                "USER" -> ReadPermission.USER
                "ANONYMOUS" -> ReadPermission.ANONYMOUS
                else -> throw IllegalArgumentException("Unknown permission: $permission")
            },
            pageViewCount = count.pageView,
            uniqueVisitorCount = count.uniqueVisitor,
            favoriteCount = count.favorite,
            commentCount = count.comment,
            isPinned = isPinned,
            category = category?.toBoardCategory(),
            createdAt = createdAt,
            updatedAt = updatedAt,
            myFavorite = isRead
        )

    /**
     * Its key is the value toBoardItem compares with mainAccountKey.
     */
    data class ResponseBoardEditor(
        @SerializedName("key")
        val key: String,
        @SerializedName("name")
        val name: String
    ) {

        // key becomes accountKey, so BoardItemEditor holds the same value the isMine check used.
        fun toAdminBoardEditor() = BoardItemEditor(
            accountKey = key,
            name = name
        )
    }

    /**
     * The four counters copy one-to-one into BoardItem's pageViewCount, uniqueVisitorCount,
     * favoriteCount and commentCount.
     */
    data class ResponseBoardItemCount(
        @SerializedName("pageView")
        val pageView: Int,
        @SerializedName("uniqueVisitor")
        val uniqueVisitor: Int,
        @SerializedName("favorite")
        val favorite: Int,
        @SerializedName("comment")
        val comment: Int
    )

    data class ResponseBoardItemCategory(
        @SerializedName("key")
        val key: String,
        @SerializedName("title")
        val title: String
    ) {

        fun toBoardCategory() = BoardCategory(
            key = key,
            title = title
        )
    }

    /**
     * Each element of attachments becomes a BoardAttachment in list order, so an empty list gives
     * an item with no attachments.
     */
    data class ResponseBoardAttachment(
        @SerializedName("key")
        val key: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("url")
        val url: String
    ) {

        fun toBoardAttachment() = BoardAttachment(
            key = key,
            name = name,
            url = url
        )
    }
}

/*
 * Holds a board item as Gson reads it from the keys named in each SerializedName annotation, and
 * turns it into the app's BoardItemPreview. toBoardItemPreview does the whole conversion: it calls
 * the nested editor and category converters, copies the count fields flat onto the preview, and
 * maps the permission string to a ReadPermission.
 */
package com.melroren.qube.data.network.retrofit.api.crm.response

import app.board.BoardItemEditor
import app.board.BoardItemPreview
import app.board.ReadPermission
import board2.BoardCategory
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Image, editor, category and updatedAt are declared nullable; the other fields are declared
 * non-null.
 */
data class ResponseBoardItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("editor")
    val editor: ResponseBoardEditor?,
    @SerializedName("permission")
    val permission: String,
    @SerializedName("hasAttachments")
    val hasAttachments: Boolean,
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
) {
    /**
     * Editor reference carrying only a key and a display name.
     */
    data class ResponseBoardEditor(
        @SerializedName("key")
        val key: String,
        @SerializedName("name")
        val name: String,
    ) {
        /**
         * Passes key and name in that order to BoardItemEditor.
         */
        fun toAdminBoardEditor(): BoardItemEditor {
            return BoardItemEditor(key, name)
        }
    }

    /**
     * Counters are renamed when mapped: pageView becomes pageViewCount, uniqueVisitor becomes
     * uniqueVisitorCount, favorite becomes favoriteCount, comment becomes commentCount.
     */
    data class ResponseBoardItemCount(
        @SerializedName("pageView")
        val pageView: Int,
        @SerializedName("uniqueVisitor")
        val uniqueVisitor: Int,
        @SerializedName("favorite")
        val favorite: Int,
        @SerializedName("comment")
        val comment: Int,
    )

    data class ResponseBoardItemCategory(
        @SerializedName("key")
        val key: String,
        @SerializedName("title")
        val title: String,
    ) {
        /**
         * Reached through a safe call in toBoardItemPreview, so a missing category stays null on
         * the preview instead of being converted.
         */
        fun toBoardCategory() = BoardCategory(
            key = key,
            title = title,
        )
    }

    /**
     * Throws IllegalArgumentException unless permission is exactly "USER" or "ANONYMOUS", so a
     * value such as "user" or "ADMIN" makes the whole conversion fail and no preview is returned.
     */
    fun toBoardItemPreview(): BoardItemPreview {
        return BoardItemPreview(
            key = key,
            title = title,
            image = image,
            editor = editor?.toAdminBoardEditor(),
            hasAttachments = hasAttachments,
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
            updatedAt = updatedAt,
            createdAt = createdAt,
        )
    }
}

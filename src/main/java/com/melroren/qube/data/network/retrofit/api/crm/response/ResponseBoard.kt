package com.melroren.qube.data.network.retrofit.api.crm.response

import board2.Board
import board2.BoardAccess
import board2.BoardCategory
import board2.BoardCommentPermission
import board2.BoardStatus
import board2.BoardType
import com.google.gson.annotations.SerializedName

data class ResponseBoard(
    @SerializedName("key")                val key: String,
    @SerializedName("title")              val title: String,
    @SerializedName("status")             val status: String,
    @SerializedName("type")               val type: String,
    @SerializedName("canAccountItem")     val canAccountItem: Boolean,
    @SerializedName("canAccountComment")  val canAccountComment: Boolean,
    @SerializedName("writePermission")    val writePermission: String,
    @SerializedName("commentPermission")  val commentPermission: String,
    @SerializedName("useComment")         val useComment: Boolean,
    @SerializedName("isAuthorNamePublic") val isAuthorNamePublic: Boolean,
    @SerializedName("category")           val category: List<ResponseBoardCategory>,
) {
    /**
     * One category entry from the "category" array, with its key and display title.
     */
    data class ResponseBoardCategory(
        @SerializedName("key") val key: String,
        @SerializedName("title") val title: String,
    )

    fun toDomain(): Board {
        /**
         * Matching is exact and case-sensitive, so "active" or an unlisted code such as "ARCHIVED"
         * both become UNKNOWN.
         */
        val boardStatus = when (status) {
            "ACTIVE" -> BoardStatus.ACTIVE
            "INACTIVE" -> BoardStatus.INACTIVE
            "DELETED" -> BoardStatus.DELETED
            else -> BoardStatus.UNKNOWN
        }

        /**
         * Every value other than "GALLERY", including unlisted ones, gives LIST.
         */
        val boardType = when (type) {
            "LIST" -> BoardType.LIST
            "GALLERY" -> BoardType.GALLERY
            else -> BoardType.LIST
        }

        /**
         * Any code other than "MEMBER" or "ALL", for example "OWNER", falls to ADMIN.
         */
        val boardWritePermission = when (writePermission) {
            "MEMBER" -> BoardAccess.MEMBER
            "ALL" -> BoardAccess.ALL
            else -> BoardAccess.ADMIN
        }

        val boardCommentPermission = when (commentPermission) {
            "MEMBER" -> BoardCommentPermission.MEMBER
            "ALL" -> BoardCommentPermission.ALL
            else -> BoardCommentPermission.ADMIN
        }

        /**
         * Categories keep the order of the response, and an empty array gives an empty list.
         */
        return Board(
            key = key,
            title = title,
            status = boardStatus,
            type = boardType,
            canAccountItem = canAccountItem,
            writePermission = boardWritePermission,
            commentWritePermission = boardCommentPermission,
            useComment = useComment,
            isAuthorNamePublic = isAuthorNamePublic,
            categories = category.map { BoardCategory(it.key, it.title) }
        )
    }
}

/*
 * Holds a comment as Gson reads it from JSON, with each property bound to its JSON key by the
 * annotation, and turns it into the app's BoardComment. toBoardComment converts the nested editor
 * through toBoardCommentEditor and sets isMine by comparing the editor's key with the account key
 * the caller passes in.
 */
package com.melroren.qube.data.network.retrofit.api.crm.response

import app.boardcomment.BoardComment
import app.boardcomment.BoardCommentEditor
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Of the five properties, only updatedAt is declared nullable.
 */
data class ResponseComment(
    @JsonFieldName("key")
    val key: String,
    @JsonFieldName("contents")
    val contents: String,
    @JsonFieldName("editor")
    val editor: ResponseCommentEditor,
    @JsonFieldName("createdAt")
    val createdAt: Date,
    @JsonFieldName("updatedAt")
    val updatedAt: Date?
) {
    data class ResponseCommentEditor(
        @JsonFieldName("key")
        val key: String,
        @JsonFieldName("name")
        val name: String,
        @JsonFieldName("profileImage")
        val profileImage: String
    ) {
        /**
         * Copies key, name and profileImage by name. toBoardComment calls it to convert the nested
         * editor.
         */
        fun toBoardCommentEditor(): BoardCommentEditor =
            BoardCommentEditor(
                key = key,
                name = name,
                profileImage = profileImage
            )
    }

    /**
     * isMine is true only when the editor's key equals myAccountKey exactly, case included. Every
     * other field is copied across unchanged, including a null updatedAt.
     */
    fun toBoardComment(myAccountKey: String) = BoardComment(
        key = key,
        contents = contents,
        editor = editor.toBoardCommentEditor(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        isMine = editor.key == myAccountKey
    )
}

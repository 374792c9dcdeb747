/*
 * Declares Retrofit suspend endpoints under rest/document for boards, board items, item reactions,
 * item comments and class notices; Retrofit generates the implementation. Each call sends the
 * request and decodes the body into the declared type, throwing on a non-2xx status unless the
 * return type is Response. Every method takes the Authorization header as a parameter, so callers
 * must pass the token on each call because nothing here stores it. Path keys are placed into the
 * URL, and query parameters left null are left out of the query string.
 */
package com.melroren.qube.data.network.retrofit.api.crm

import com.melroren.qube.data.network.retrofit.api.crm.request.RequestBoardItemHeartReaction
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPostBoardItem
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPostBoardItemComment
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPutBoardItem
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestUpdateBoardItemComment
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoard
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoardItemDetail
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoardItemMyReactions
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoardItemsBySlice
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseComment
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseNotice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CrmAPI {
    /**
     * order defaults to "ASC", so it is always sent; contextType and contextKey are added to the
     * query only when non-null.
     */
    @GET("rest/document/board")
    suspend fun getBoards(
        @Query("contextType") contextType: String? = null,
        @Query("contextKey") contextKey: String? = null,
        @Query("order") order: String = "ASC",
        @Header("Authorization") accessToken: String,
    ): List<ResponseBoard>

    @GET("rest/document/board/{boardKey}")
    suspend fun getBoard(
        @Path("boardKey") boardKey: String,
        @Header("Authorization") accessToken: String,
    ): ResponseBoard

    /**
     * cursor, categoryKey and search are left out of the query when null, while size has no
     * default and must be given on every call.
     */
    @GET("rest/document/board/{boardKey}/items/slice")
    suspend fun getBoardItemsBySlice(
        @Path("boardKey") boardKey: String,
        @Query("cursor") cursor: String? = null,
        @Query("categoryKey") categoryKey: String? = null,
        @Query("search") search: String? = null,
        @Query("size") size: Int,
        @Header("Authorization") accessToken: String,
    ): ResponseBoardItemsBySlice

    /**
     * Has no declared return type, so the response body is discarded and success is shown only by
     * the call not throwing.
     */
    @POST("rest/document/board/{boardKey}/items")
    suspend fun postBoardItem(
        @Path("boardKey") boardKey: String,
        @Body request: RequestPostBoardItem,
        @Header("Authorization") accessToken: String,
    )

    @GET("rest/document/board/{boardKey}/items/{itemKey}")
    suspend fun getBoardItemDetail(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Header("Authorization") accessToken: String,
    ): ResponseBoardItemDetail

    /**
     * Decodes the reaction state from the my-reactions path into ResponseBoardItemMyReactions.
     */
    @GET("rest/document/board/{boardKey}/items/{itemKey}/my-reactions")
    suspend fun getBoardItemReactions(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Header("Authorization") accessToken: String,
    ): ResponseBoardItemMyReactions

    /**
     * Returns Response<Unit>, so an error status does not throw and callers must check
     * isSuccessful. The reaction goes in the query string, while postBoardItemHeartReactions sends
     * it in a JSON body.
     */
    @DELETE("rest/document/board/{boardKey}/items/{itemKey}/reactions")
    suspend fun deleteBoardItemHeartReactions(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Query("reaction") reaction: String,
        @Header("Authorization") accessToken: String,
    ): Response<Unit>

    /**
     * Sends the reaction wrapped in RequestBoardItemHeartReaction and discards any response body.
     */
    @POST("rest/document/board/{boardKey}/items/{itemKey}/reactions")
    suspend fun postBoardItemHeartReactions(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Body request: RequestBoardItemHeartReaction,
        @Header("Authorization") accessToken: String,
    )

    @GET("rest/document/board/{boardKey}/items/{itemKey}/comments")
    suspend fun findBoardItemComments(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Header("Authorization") accessToken: String,
    ): List<ResponseComment>

    /**
     * Returns the comment from the response body as ResponseComment, so callers can show it
     * without fetching the list again.
     */
    @POST("rest/document/board/{boardKey}/items/{itemKey}/comments")
    suspend fun postBoardItemComment(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Body request: RequestPostBoardItemComment,
        @Header("Authorization") accessToken: String,
    ): ResponseComment

    /**
     * Needs all three keys in the path; the new text goes in RequestUpdateBoardItemComment and the
     * response is decoded as ResponseComment.
     */
    @PUT("rest/document/board/{boardKey}/items/{itemKey}/comments/{commentKey}")
    suspend fun updateBoardItemComment(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Path("commentKey") commentKey: String,
        @Body request: RequestUpdateBoardItemComment,
        @Header("Authorization") accessToken: String,
    ): ResponseComment

    /**
     * Like the reaction delete, this returns Response<Unit>, so failures show up as a status code
     * and not as an exception.
     */
    @DELETE("rest/document/board/{boardKey}/items/{itemKey}/comments/{commentKey}")
    suspend fun deleteBoardItemComment(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Path("commentKey") commentKey: String,
        @Header("Authorization") accessToken: String,
    ): Response<Unit>

    /**
     * Sends both title and contents in RequestPutBoardItem, so a caller changing one field must
     * still supply the other.
     */
    @PUT("rest/document/board/{boardKey}/items/{itemKey}")
    suspend fun putBoardItem(
        @Path("boardKey") boardKey: String,
        @Path("itemKey") itemKey: String,
        @Body request: RequestPutBoardItem,
        @Header("Authorization") accessToken: String,
    )

    /**
     * Takes an Int klassId in the path instead of a string key, and pages by cursor and size like
     * the board item slice.
     */
    @GET("rest/document/klass/{klassId}/notice/slice")
    suspend fun getNoticeList(
        @Path("klassId") klassId: Int,
        @Query("cursor") cursor: String? = null,
        @Query("size") size: Int,
        @Header("Authorization") accessToken: String,
    ): ResponseNotice
}

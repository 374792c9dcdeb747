/*
 * Declares the Retrofit endpoints for class Q&A (questions and answers) and for teaching-room
 * reviews and their comments. Each call is a suspend function that takes the Authorization header
 * value as an argument. Question lists page by a cursor string. Class and review lists page by a
 * numeric page and size. Calls typed Unit discard the response body and, as suspend functions,
 * throw Retrofit's HttpException on a non-2xx status. deleteReviewComment is the only call that
 * returns Response<Unit>, so its caller reads the status itself.
 */
package com.melroren.qube.data.network.retrofit.api.content

import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerCreate
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerEdit
import com.melroren.qube.data.network.retrofit.api.content.request.RequestQuestionCreate
import com.melroren.qube.data.network.retrofit.api.content.request.RequestQuestionEdit
import com.melroren.qube.data.network.retrofit.api.content.request.RequestReviewComment
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlass
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseMasterQuestion
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseQuestion
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseQuestionAnswer
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseQuestionDetail
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseReview
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseReviewDetail
import com.melroren.qube.data.network.retrofit.common.OffsetPagingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Calls typed Unit signal success only by returning without throwing.
 */
interface ContentAPI {
    // api call
    // qna
    @POST("rest/contents/qna/question")
    suspend fun createQuestion(
        @Body body : RequestQuestionCreate,
        @Header("Authorization") authorization : String,
    ) : Unit

    @GET("rest/contents/qna/question/my")
    suspend fun getMyQuestion(
        @Query("klassId") klassId : Long,
        @Query("size") size : Int,
        @Query("cursor") cursor: String?,
        @Header("Authorization") authorization : String,
    ) : ResponseQuestion

    /**
     * Uses the same paging and response type as getMyQuestion, but the class id goes in the path
     * instead of the query string.
     */
    @GET("rest/contents/qna/question/klass/{klassId}")
    suspend fun getQuestion(
        @Path("klassId") klassId : Long,
        @Query("size") size : Int,
        @Query("cursor") cursor: String?,
        @Header("Authorization") authorization : String,
    ) : ResponseQuestion

    /**
     * Hits the same path as getMyQuestion but sends no klassId, so the two requests differ only in
     * that query parameter.
     */
    @GET("rest/contents/qna/question/my")
    suspend fun getALlMyQuestion(
        @Query("size") size : Int,
        @Query("cursor") cursor: String?,
        @Header("Authorization") authorization : String,
    ) : ResponseQuestion

    /**
     * Unlike the other question lists, this requires masterId and maps the reply to
     * ResponseMasterQuestion.
     */
    @GET("rest/contents/qna/question")
    suspend fun getAllQuestion(
        @Query("size") size : Int,
        @Query("cursor") cursor: String?,
        @Query("masterId") masterId : Int,
        @Header("Authorization") authorization : String,
    ) : ResponseMasterQuestion

    /**
     * The questionCode argument fills the {questionKey} segment; editQuestion and deleteQuestion
     * address the same URL.
     */
    @GET("rest/contents/qna/question/{questionKey}")
    suspend fun getQuestionDetail(
        @Path("questionKey") questionCode : String,
        @Header("Authorization") authorization : String,
    ) : ResponseQuestionDetail

    /**
     * Sends a PUT to the URL that getQuestionDetail reads, with the new values in a
     * RequestQuestionEdit body.
     */
    @PUT("rest/contents/qna/question/{questionKey}")
    suspend fun editQuestion(
        @Path("questionKey") questionCode : String,
        @Body body : RequestQuestionEdit,
        @Header("Authorization") authorization : String,
    ) : Unit

    /**
     * Pages by page number, not by cursor. Parameter order does not matter to Retrofit, because
     * each argument binds by its annotation.
     */
    @GET("rest/contents/admin/tenant/klasses")
    suspend fun getKlasses(
        @Header("Authorization") authorization : String,
        @Query("size") size: Int,
        @Query("page") page: Int,
    ) : ResponseKlass

    /**
     * The question key and masterId travel in the RequestAnswerCreate body, not in the path.
     */
    @POST("rest/contents/qna/answer")
    suspend fun createAnswer(
        @Body body : RequestAnswerCreate,
        @Header("Authorization") authorization : String,
    ) : Unit

    /**
     * The answer is named by the path key, so RequestAnswerEdit carries only content and images.
     */
    @PUT("rest/contents/qna/answer/{answerKey}")
    suspend fun modifyAnswer(
        @Path("answerKey") answerKey: String,
        @Body body : RequestAnswerEdit,
        @Header("Authorization") authorization : String,
    ) :Unit

    /**
     * The argument named answerKey fills {questionKey}, so callers pass the question's key to
     * fetch its answer.
     */
    @GET("rest/contents/qna/question/{questionKey}/answer")
    suspend fun getQuestionAnswer(
        @Path("questionKey") answerKey: String,
        @Header("Authorization") authorization : String,
    ) : ResponseQuestionAnswer

    /**
     * A DELETE on the question's URL; as a Unit call, an error status surfaces as an exception.
     */
    @DELETE("rest/contents/qna/question/{questionKey}")
    suspend fun deleteQuestion(
        @Path("questionKey") questionKey: String,
        @Header("Authorization") authorization : String,
    ) : Unit

    /**
     * Removes an answer by the same key that modifyAnswer uses.
     */
    @DELETE("rest/contents/qna/answer/{answerKey}")
    suspend fun deleteAnswer(
        @Path("answerKey") answerKey: String,
        @Header("Authorization") authorization : String,
    ) : Unit

    // review
    @GET("rest/community/teachingroom/review")
    suspend fun getReview(
        @Query("masterId") masterId : Int,
        @Query("size") size: Int,
        @Query("page") page : Int,
        @Header("Authorization") authorization : String,
    ) : OffsetPagingResponse<ResponseReview>

    /**
     * Needs masterId as a query value alongside the review key in the path.
     */
    @GET("rest/community/teachingroom/review/{reviewKey}")
    suspend fun getReviewDetail(
        @Path("reviewKey") reviewKey : String,
        @Query("masterId") masterId : Int,
        @Header("Authorization") authorization : String,
    ) : ResponseReviewDetail

    /**
     * Unlike getReviewDetail and deleteReviewComment, this sends no masterId.
     */
    @POST("rest/community/teachingroom/review/{reviewKey}/comment")
    suspend fun createReviewComment(
        @Path("reviewKey") reviewKey : String,
        @Body body : RequestReviewComment,
        @Header("Authorization") authorization : String,
    ) : Unit

    /**
     * Both keys are path segments, and the body type is the same one used for creating a comment.
     */
    @PUT("rest/community/teachingroom/review/{reviewKey}/comment/{commentKey}")
    suspend fun modifyReviewComment(
        @Path("reviewKey") reviewKey : String,
        @Path("commentKey") commentKey : String,
        @Body body : RequestReviewComment,
        @Header("Authorization") authorization : String,
    ) : Unit

    /**
     * Returns Response<Unit>, so a non-2xx status does not throw; the caller must check
     * isSuccessful or code().
     */
    @DELETE("rest/community/teachingroom/review/{reviewKey}/comment/{commentKey}")
    suspend fun deleteReviewComment(
        @Path("reviewKey") reviewKey : String,
        @Path("commentKey") commentKey : String,
        @Query("masterId") masterId : Int,
        @Header("Authorization") authorization : String,
    ) : Response<Unit>
}

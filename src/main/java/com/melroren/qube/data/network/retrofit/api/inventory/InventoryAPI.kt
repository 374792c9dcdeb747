package com.melroren.qube.data.network.retrofit.api.inventory

import com.melroren.qube.data.network.retrofit.api.inventory.request.ConsumptionRequest
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import com.melroren.qube.data.network.retrofit.api.inventory.request.RequestCheckInAttendance
import com.melroren.qube.data.network.retrofit.api.inventory.request.RequestCreateAttendance
import com.melroren.qube.data.network.retrofit.api.inventory.request.TicketUpdateListStatusRequest
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseAttendance
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseAttendanceHistory
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseAttendanceHistoryPaging
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseAttendancePaging
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseChapter
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseConsumption
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCourseTicket
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCourseTicketByKlassTicketKey
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCourseTicketCurriculum
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCourseTicketCurriculumIssue
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCourseTicketDetail
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCurriculum
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseCurriculumCompletion
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlass
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlassRoomEnter
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlassRoomTicket
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlassTicket
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlassTicketDownload
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlassTicketOneTimeToken
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseKlassTicketProgress
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseLessonPlayable
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseLessonSummary
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseMyPackage
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponsePackage
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseTrack
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * InventoryApi, used in API calls relating to klass ticket and inventory.
 */
interface InventoryAPI {

    /**
     * Get recent played klass.
     *
     * @param page: Page number.
     * @param size: Number of klass loaded.
     * @param played: Filter, played only or no.
     * @param authorization: Authentication bearer token.
     */
    @GET("rest/inventory/my-klass")
    suspend fun getRecentMyKlass(
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("played") played: Boolean = true,
        @Header("Authorization") authorization: String,
    ): List<ResponseKlass>

    /**
     * Get klass room ticket.
     *
     * @param klassTicketKey: Klass room ticket key provided by the backend system.
     * @param authorization: Authentication bearer token.
     */
    @GET("rest/inventory/klass-ticket/{klassTicketKey}")
    suspend fun getKlassRoomTicket(
        @Path("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseKlassRoomTicket

    /**
     * Get my single klasses.
     *
     *
     * @param listStatus: List of status.
     * @param page: Page number.
     * @param size: Number of klass loaded.
     * @param authorization: Authentication bearer token.
     */
    @GET("rest/inventory/my-klass/single")
    suspend fun getMyKlass(
        @Query("listStatus") listStatus: List<String>? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Header("Authorization") authorization: String,
    ): List<ResponseKlass>

    /**
     * Get my klasses of a package.
     *
     * @param packageKey
     * @param transactionKey
     * @param isNew: Default -> true
     * @param page
     * @param size
     * @param authorization: Authorization header.
     */
    @GET("rest/inventory/my-klass/package/{packageKey}")
    suspend fun getMyKlassFromPackageKey(
        @Path("packageKey") packageKey: String,
        @Query("transactionKey") transactionKey:String? = null,
        @Query("isNew") isNew: Boolean = true,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Header("Authorization") authorization: String
    ): ResponsePackage

    /**
     * Get lessons of a klass curriculum.
     *
     * @param klassId
     * @param resourceAccessToken
     * @param authorization: Authorization header.
     */
    @GET("rest/inventory/klass/{klassId}/curriculum/lessons")
    suspend fun getLessons(
        @Path("klassId") klassId: Long,
        @Query("chapterKey") chapterKey: String?,
        @Query("ticketToken") ticketToken: String? = null,
        @Header("x-klass-resource-access-token") resourceAccessToken: String? = null,
        @Header("Authorization") authorization: String,
    ): List<ResponseChapter>

    /**
     * requireToken is a non-null Boolean with a default, so the query always carries
     * "requireToken=false" unless the caller passes true; it is never omitted. klassTicketKey is
     * also required, unlike chapterKey in getLessons.
     */
    @GET("rest/inventory/klass/{klassId}/curriculum")
    suspend fun getCurriculum(
        @Path("klassId") klassId: Long,
        @Query("klassTicketKey") klassTicketKey: String,
        @Query("requireToken") requireToken: Boolean = false,
        @Header("Authorization") authorization: String
    ): ResponseCurriculum

    /**
     * Completion for the curriculum of klassId, scoped to the ticket given by klassTicketKey.
     */
    @GET("rest/inventory/klass/{klassId}/curriculum/completion")
    suspend fun getCurriculumCompletion(
        @Path("klassId") klassId: Long,
        @Query("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseCurriculumCompletion

    /**
     * klassId is an Int here, while the other curriculum endpoints take a Long, so a Long id has
     * to be narrowed to Int before calling; an id above Int.MAX_VALUE (2147483647) cannot be
     * passed without changing this signature.
     */
    @GET("rest/inventory/klass/{klassId}/curriculum/progress")
    suspend fun getProgress(
        @Path("klassId") klassId: Int,
        @Query("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseKlassTicketProgress

    /**
     * Get a one-time token of a klass ticket.
     *
     * @param klassTicketKey: A unique identifier for each klass ticket.
     * @param authorization: Authorization header.
     */
    @GET("rest/inventory/klass-ticket/{klassTicketKey}/one-time-token")
    suspend fun getKlassTicketTokenOneTimeToken(
        @Path("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseKlassTicketOneTimeToken

    /**
     * Get klass ticket download token.
     * Similar endpoints: getKlassTicketTokenOneTimeToken
     * (klass-ticket/{klassTicketKey}/one-time-token)
     *
     * @param klassTicketKey: A unique identifier for each klass ticket.
     * @param authorization: Authorization header.
     */
    @GET("rest/inventory/klass-ticket/{klassTicketKey}/download-token")
    suspend fun getKlassTicketDownloadToken(
        @Path("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseKlassTicketOneTimeToken

    /**
     * Returns the lesson summary that the ticket's recent-played endpoint reports, looked up by
     * ticket key alone without a klassId.
     */
    @GET("rest/inventory/klass-ticket/{klassTicketKey}/lesson/recent-played")
    suspend fun getLessonSummaryByTicketKey(
        @Path("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseLessonSummary

    /**
     * When resourceAccessToken is null, Retrofit leaves the x-klass-resource-access-token header
     * out of the request instead of sending an empty value. A single lesson is returned, typed as
     * the lesson nested in ResponseChapter.
     */
    @GET("rest/inventory/klass/{klassId}/curriculum/lessons/{lessonKey}")
    suspend fun getLesson(
        @Path("klassId") klassId: Long,
        @Path("lessonKey") lessonKey: String,
        @Header("x-klass-resource-access-token") resourceAccessToken: String? = null,
        @Header("Authorization") authorization: String
        ): ResponseChapter.ResponseLesson

    /**
     * To get lesson consumption
     */
    @GET("rest/inventory/klass/{klassId}/curriculum/lessons/{lessonKey}/consumption")
    suspend fun getLessonConsumption(
        @Header("x-klass-resource-access-token") resourceAccessToken: String,
        @Header("Authorization") authorization: String,
        @Path("klassId") klassId: Long,
        @Path("lessonKey") lessonKey: String,
        @Query("lessonType") lessonType: String,
    ): ResponseConsumption

    /**
     * To get lesson current playable streaming source
     */
    @GET("rest/inventory/lesson/{lessonKey}/playable")
    suspend fun getLessonPlayable(
        @Path("lessonKey") lessonKey: String,
        @Header("Authorization") authorization: String,
    ): ResponseLessonPlayable

    /**
     * To get track per lesson.
     */
    @GET("rest/inventory/klass/{klassId}/curriculum/lessons/{lessonKey}/play-track")
    suspend fun getPlayTrack(
        @Header("x-klass-resource-access-token") resourceAccessToken: String,
        @Header("Authorization") authorization: String,
        @Path("klassId") klassId: Long,
        @Path("lessonKey") lessonKey: String,
    ): List<ResponseTrack>

    /**
     * Entering a klass room is a POST keyed by klassId, with the ticket to activate carried in
     * KlassTicketSetActiveRequest rather than in the path; the result is the room-enter payload,
     * not the ticket.
     */
    @POST("rest/inventory/klass/{klassId}/klass-room/enter")
    suspend fun klassTicketSetActive(
        @Path("klassId") klassId: Long,
        @Body body: KlassTicketSetActiveRequest,
        @Header("Authorization") authorization: String
    ): ResponseKlassRoomEnter

    /**
     * Get my packages.
     *
     * @param listStatus: List of status.
     * @param page: Page number.
     * @param size: Number of package loaded.
     * @param authorization: Authentication bearer token.
     */
    @GET("rest/inventory/my-klass/package")
    suspend fun getMyPackage(
        @Query("listStatus") listStatus: List<String>? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Header("Authorization") authorization: String,
    ): List<ResponseMyPackage>

    /**
     * Retrofit repeats a List query once per element, e.g. listOf("A", "B") becomes
     * status=A&status=B. A null status omits the parameter entirely, while an empty list adds
     * nothing either. klassId is always sent.
     */
    @GET("rest/inventory/klass-ticket/my")
    suspend fun getKlassTickets(
        @Query("klassId") klassId: Long,
        @Query("status") status: List<String>? = null,
        @Header("Authorization") authorization: String
    ): List<ResponseKlassTicket>

    /**
     * Update status of klass tickets.
     *
     */
    @POST("rest/inventory/klass-ticket/list-status")
    suspend fun updateKlassTicketListStatus(
        @Body body: TicketUpdateListStatusRequest,
        @Header("Authorization") authorization: String
    )

    /**
     * To post consume logs
     *
     * @param authorization: Authentication bearer token.
     * @param requests: To post a list of lesson consumption logs to the backend service.
     */
    @POST("rest/inventory/consume/all")
    suspend fun postConsumeAll(
        @Body requests: List<ConsumptionRequest>,
        @Header("Authorization") authorization:String
    )

    /**
     * To post consume log
     *
     * @param resourceAccessToken: ResourceAccessToken is a caller token
     * that is obtained from ticket service.
     * @param authorization: Authentication bearer token.
     * @param request: To post a lesson consumption log to the backend service.
     */
    @POST("rest/inventory/consume")
    suspend fun postConsume(
        @Header("x-klass-resource-access-token") resourceAccessToken: String,
        @Header("Authorization") authorization:String,
        @Body request: ConsumptionRequest
    )

    /**
     *  To post consume log
     *
     *  @param resourceAccessToken: ResourceAccessToken is a caller token
     *  that is obtained from ticket service.
     *  @param authorization: Authentication bearer token.
     *  @param request: To post a lesson consumption log to the backend service.
     */
    @POST("rest/inventory/consume")
    suspend fun postPlayConsume(
        @Header("x-klass-resource-access-token") resourceAccessToken: String,
        @Header("Authorization") authorization:String,
        @Body request: ConsumptionRequest
    ): ResponseConsumption

    /**
     * Get download metadata.
     *
     * @param klassTicketKey: A unique identifier for each klass ticket.
     * @param authorization: Authorization header.
     */
    @GET("rest/inventory/klass-ticket/{klassTicketKey}/download")
    suspend fun getDownloadMetadata(
        @Path("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseKlassTicketDownload

    // ======================== v2 ==================================================================
    // ======================== v2 ==================================================================
    // ======================== v2 ==================================================================
    /**
     * Get course tickets.
     *
     * @param authorization: Authorization header.
     * @return Note: Multiple course tickets.
     */
    @GET("rest/inventory/v2/public/course-tickets")
    suspend fun getCourseTickets(
        @Header("Authorization") authorization: String
    ): List<ResponseCourseTicket>

    /**
     * Detail of one course ticket from the v2 public course-tickets endpoints, keyed by
     * courseTicketKey.
     */
    @GET("rest/inventory/v2/public/course-tickets/{galsaNoKey}/detail")
    suspend fun getCourseTicketDetail(
        @Path("galsaNoKey") courseTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseCourseTicketDetail


    /**
     * Curriculum of one course ticket; items listed here are what issueCourseCurriculum accepts as
     * itemKey.
     */
    @GET("rest/inventory/v2/public/course-tickets/{galsaNoKey}/curriculum")
    suspend fun getCourseTicketCurriculum(
        @Path("galsaNoKey") courseTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseCourseTicketCurriculum

    @POST("rest/inventory/v2/public/course-tickets/{galsaNoKey}/items/{itemKey}/issue")
    suspend fun issueCourseCurriculum(
        @Path("galsaNoKey") courseTicketKey: String,
        @Path("itemKey") itemKey: String,
        @Header("Authorization") authorization: String
    ): ResponseCourseTicketCurriculumIssue

    /**
     * Resolves the course ticket that owns a given klass ticket, using the klass ticket key as the
     * lookup.
     */
    @GET("rest/inventory/v2/public/course-tickets/klass-tickets/{klassTicketKey}")
    suspend fun getCourseTicketByKlassTicketKey(
        @Path("klassTicketKey") klassTicketKey: String,
        @Header("Authorization") authorization: String
    ): ResponseCourseTicketByKlassTicketKey


    /**
     * The path placeholder is "attendanceKey" but the Kotlin parameter is attendanceId. Retrofit
     * binds by the annotation value, not the parameter name, so this string fills {attendanceKey}.
     * Retrofit URL-encodes path values, so a key containing "/" becomes "%2F" and stays one
     * segment.
     */
    @GET("rest/inventory/v2/admin/attendance/{attendanceKey}")
    suspend fun getAttendanceByKey(
        @Path("attendanceKey") attendanceId: String,
        @Header("Authorization") authorization: String
    ): ResponseAttendance

    /**
     * Unlike the v1 list endpoints, page and size are non-null Ints here and are always sent as
     * query parameters.
     */
    @GET("rest/inventory/v2/admin/attendance")
    suspend fun getAttendance(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Header("Authorization") authorization: String
    ): ResponseAttendancePaging

    /**
     * Success returns nothing, so the key of the new attendance is not available from this call;
     * callers that need it must list attendance again with getAttendance.
     */
    @POST("rest/inventory/v2/admin/attendance")
    suspend fun createAttendance(
        @Body request: RequestCreateAttendance,
        @Header("Authorization") authorization: String
    )

    /**
     * As with getAttendanceByKey, attendanceId fills the {attendanceKey} placeholder. The return
     * type is Unit, so any response body on success is discarded, and a non-2xx status surfaces as
     * an HttpException thrown from the suspend call.
     */
    @DELETE("rest/inventory/v2/admin/attendance/{attendanceKey}")
    suspend fun deleteAttendanceByKey(
        @Path("attendanceKey") attendanceId: String,
        @Header("Authorization") authorization: String
    )

    /**
     * Pages through attendees of one attendance; page and size are always sent, the same as in
     * getAttendance.
     */
    @GET("rest/inventory/v2/admin/attendance/{attendanceKey}/attendees")
    suspend fun getAttendanceHistories(
        @Path("attendanceKey") attendanceKey: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Header("Authorization") authorization: String
    ): ResponseAttendanceHistoryPaging

    /**
     * Checks an account in to one attendance; who is checked in comes from
     * RequestCheckInAttendance. The returned ResponseAttendanceHistory is the single attendee
     * entry created by this call.
     */
    @POST("rest/inventory/v2/admin/attendance/{attendanceKey}/check-in")
    suspend fun checkInAttendance(
        @Path("attendanceKey") attendanceKey: String,
        @Body body: RequestCheckInAttendance,
        @Header("Authorization") authorization: String
    ): ResponseAttendanceHistory

    /**
     * Removes one attendee from an attendance, addressed by both keys in the path. A Unit return
     * means success carries no data and failure throws.
     */
    @DELETE("rest/inventory/v2/admin/attendance/{attendanceKey}/attendees/{accountKey}")
    suspend fun deleteAttendanceHistory(
        @Path("attendanceKey") attendanceKey: String,
        @Path("accountKey") accountKey: String,
        @Header("Authorization") authorization: String
    )
}

/*
 * Requests signed cookies for one lesson video on the injected dispatcher and flattens them into a
 * single cookie string.
 */
package ui

import com.melroren.qube.data.network.retrofit.api.content.HubContentAPI
import domain.ticket.api.LessonLookup
import app.remote.api2.RemoteAccountApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SignRepositoryImpl(
    val hubContentAPI: HubContentAPI,
    val tokenProvider: RemoteAccountApi,
    val coroutineContext: CoroutineDispatcher
) : LessonLookup {
    override suspend fun fetchLessons(lessonId: Long, videoId: String) =
        withContext(coroutineContext) {
            // fetchUserId also runs inside withContext, so it runs on the injected dispatcher.
            // With cookies {a: "x", b: "y"} the result is "a=x;b=y;", with a trailing semicolon
            // and no spaces.
            val dto = hubContentAPI.getVideoSignedCookie(
                lessonId,
                videoId,
                tokenProvider.fetchUserId()
            )
            // Joins every signed cookie as "name=value;"
            dto.cookies.keySet().joinToString(separator = "") { cookie ->
                "$cookie=${dto.cookies[cookie].asString};"
            }
        }
}

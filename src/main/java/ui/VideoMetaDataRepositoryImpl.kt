/*
 * Loads video metadata for one lesson on the injected dispatcher, passing the user id from
 * tokenProvider, and returns it mapped to the domain model.
 */
package ui

import com.melroren.qube.data.network.retrofit.api.content.HubContentAPI
import app.remote.api2.RemoteAccountApi
import lookup.Lookup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VideoMetaDataRepositoryImpl(
    val hubContentAPI: HubContentAPI,
    val tokenProvider: RemoteAccountApi,
    val coroutineContext: CoroutineDispatcher
) : Lookup {
    override suspend fun find(lessonId: Long) =
        withContext(coroutineContext) {
            // fetchUserId runs inside withContext, so it also runs on the injected dispatcher.
            hubContentAPI.getVideoMetadata(
                lessonId,
                tokenProvider.fetchUserId()
            ).toDomain()
        }
}

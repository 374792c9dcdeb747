package app.galvavik.service

import app.klass.model.AccountInfo
import app.galvavik.exception.KlassRoomCompletionException
import app.network.api.PageFetcher
import kotlin.coroutines.cancellation.CancellationException
import feedback.remote.AccountRemoteSource

class KlassRoomCompletionService(
    private val klassRoomCompletionRepository: PageFetcher
) : AccountRemoteSource {

    override suspend fun fetchAccount(lessonId: Long, vendor: String): AccountInfo {
        // Cancellation is rethrown as is; any other Exception is rethrown as KlassRoomCompletionException, with the original exception
        // kept as its cause.
        try {
            return klassRoomCompletionRepository.fetchPage(lessonId, vendor)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw KlassRoomCompletionException().initCause(e)
        }
    }
}

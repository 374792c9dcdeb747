package app.galvavik.service

import app.klass.model.AccountInfo
import app.galvavik.exception.GalvaVikCompletionException
import app.network.api.PageFetcher
import kotlin.coroutines.cancellation.CancellationException
import feedback.remote.AccountRemoteSource

class GalvaVikCompletionService(
    private val galvaVikCompletionRepository: PageFetcher
) : AccountRemoteSource {

    override suspend fun fetchAccount(lessonId: Long, vendor: String): AccountInfo {
        // Cancellation is rethrown as is; any other Exception is rethrown as GalvaVikCompletionException, with the original exception
        // kept as its cause.
        try {
            return galvaVikCompletionRepository.fetchPage(lessonId, vendor)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw GalvaVikCompletionException().initCause(e)
        }
    }
}

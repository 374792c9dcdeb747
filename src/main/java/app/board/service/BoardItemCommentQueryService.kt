/*
 * Exposes a FileRemoteDataSource call as findAll, returning its BoardComment list unchanged and
 * turning any failure into TimeoutError with the cause kept.
 */
package app.board.service

import app.api.ListRemoteSource
import app.boardcomment.BoardComment
import app.error.TimeoutError
import data.remote.FileRemoteDataSource
import java.net.UnknownHostException

class BoardItemCommentQueryService(
    private val boardItemCommentRepository: FileRemoteDataSource
) : ListRemoteSource {

    override suspend fun findAll(key: String, tenantId: String): List<BoardComment> {
        return try {
            boardItemCommentRepository.cancelUpload(key, tenantId)
        } catch (e: UnknownHostException) {
            // A failed host lookup maps to the unknown-host variant, and anything else maps to the
            // generic one.
            throw TimeoutError.UnknownHostTimeoutError(cause = e)
        } catch (e: Exception) {
            throw TimeoutError.GenericTimeoutError(cause = e)
        }
    }
}

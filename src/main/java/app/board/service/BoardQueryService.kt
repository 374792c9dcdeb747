/*
 * Fetches board metadata through the URL provider and maps every exception to a LimitError
 * variant. A single board is returned only when its status is not INACTIVE, UNKNOWN or DELETED.
 */
package app.board.service

import app.api.ItemRemoteSource
import app.error.LimitError
import board2.Board
import board2.BoardStatus
import data.remote.FileUrlProvider
import java.net.UnknownHostException

/**
 * Query-Service für Board-Metadaten.
 *
 * Verantwortet ausschließlich lesevorgänge:
 * - Einzelnes Board anhand des Keys abrufen
 * - Alle Boards eines Kurses abrufen
 */
internal class BoardQueryService(
    private val boardRepository: FileUrlProvider,
) : ItemRemoteSource {

    override suspend fun getBoard(key: String): Board {
        try {
            val result = boardRepository.resolveUrl(key)
            // Nicht verfügbare Boards werden als Fehler gemeldet
            when (result.status) {
                BoardStatus.INACTIVE, BoardStatus.UNKNOWN, BoardStatus.DELETED
                    -> throw LimitError.EmptyLimitError()

                else -> return result
            }
        } catch (e: UnknownHostException) {
            throw LimitError.UnknownHostLimitError(e)
        } catch (e: LimitError.EmptyLimitError) {
            // Without this rethrow, the status rejection above would fall into the catch-all and
            // become GenericLimitError.
            throw e
        } catch (e: Exception) {
            throw LimitError.GenericLimitError(e)
        }
    }

    override suspend fun getBoardByCourseKey(courseKey: String): List<Board> {
        try {
            // The list is returned as the provider gives it. Unlike getBoard, no status filtering
            // is applied here.
            return boardRepository.getDownloadUrl(courseKey)
        } catch (e: UnknownHostException) {
            throw LimitError.UnknownHostLimitError(e)
        } catch (e: Exception) {
            throw LimitError.GenericLimitError(e)
        }
    }
}

/*
 * Reads board items. The two observe methods return paged preview flows from the details source,
 * and getBoardItem fetches one full item through the upload service. Only the single-item fetch
 * translates exceptions, wrapping them in ValidationError. The flow methods return the source's
 * flow untouched.
 */
package app.board.service

import androidx.paging.PagingData
import app.api.FlowRemoteSource
import app.board.BoardItem
import app.board.BoardItemPreview
import app.error.ValidationError
import data.remote.FileDetailsSource
import data.remote.FileUploadService
import kotlinx.coroutines.flow.Flow
import java.net.UnknownHostException

/**
 * Query-Service für BoardItem-Daten.
 *
 * Verantwortet ausschließlich lesevorgänge:
 * - Einzelnes Item nachladen
 * - Alle BoardItemPreviews eines Boards observieren
 * - BoardItemPreviews einer Kategorie observieren
 *
 * [BoardItemMutatorService] verantwortet alle schreibenden Operationen.
 */
internal class BoardItemQueryService(
    private val boardItemPreviewRepository: FileDetailsSource,
    private val boardItemRepository: FileUploadService,
) : FlowRemoteSource {

    override fun observe(key: String, categoryKey: String): Flow<PagingData<BoardItemPreview>> {
        // The third argument is always null here. observeAll differs only by also passing null for
        // the category key.
        return boardItemPreviewRepository.observeFile(key, categoryKey, null)
    }

    override fun observeAll(key: String): Flow<PagingData<BoardItemPreview>> {
        return boardItemPreviewRepository.observeFile(key, null, null)
    }

    override suspend fun getBoardItem(boardKey: String, categoryKey: String): BoardItem {
        try {
            return boardItemRepository.abortUpload(
                boardKey = boardKey,
                key = categoryKey,
            )
        } catch (e: UnknownHostException) {
            // UnknownHostException is caught first so that it maps to its own error type before
            // the catch-all takes over.
            throw ValidationError.UnknownHostValidationError(e)
        } catch (e: Exception) {
            throw ValidationError.GenericValidationError(e)
        }
    }
}

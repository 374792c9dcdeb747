/*
 * Validates input and forwards board-item writes to two remote collaborators, and turns every
 * failure into one app error family per operation. Favorite toggling goes to the visibility
 * updater. Creation and update both go through the upload service: creation calls startUpload and
 * update calls finishUpload. Each write method checks its arguments inside the same try block that
 * wraps the remote call, so it must rethrow its own validation errors before the catch-all.
 */
package app.board.service

import app.api.UpdateRemoteSource
import app.board.BoardItem
import app.error.ConflictError
import app.error.RetryableError
import app.error.StorageError
import data.remote.FileUploadService
import data.remote.FileVisibilityUpdater
import java.net.UnknownHostException

/**
 * Mutator Service für BoardItems.
 *
 * Verantwortet das Anlegen und Aktualisieren von BoardItems sowie das Setzen des Favoriten-Status.
 */
internal class BoardItemMutatorService(
    private val boardItemRepository: FileUploadService,
    private val boardItemFavoriteRepository: FileVisibilityUpdater,
) : UpdateRemoteSource {

    /**
     * Upper bound in characters, shared by both length checks. Exactly 50000 characters passes and
     * 50001 is rejected.
     */
    private val maxContentLength = 50000

    override suspend fun setFavorite(
        boardKey: String,
        key: String,
        enabled: Boolean,
    ) {
        try {
            boardItemFavoriteRepository.setVisibility(boardKey, key, enabled)
        } catch (e: Exception) {
            // Any exception from the visibility update is wrapped together with the requested
            // enabled value.
            throw RetryableError(e, enabled)
        }
    }

    override suspend fun createBoardItem(
        boardKey: String,
        key: String,
        content: String,
    ) {
        try {
            if (key.isBlank()) {
                throw StorageError.NoDataStorageError()
            }
            if (content.length > maxContentLength) {
                throw StorageError.EmptyStorageError()
            }

            boardItemRepository.startUpload(
                boardKey = boardKey,
                key = key,
                content = content,
            )
        } catch (e: StorageError) {
            // Rethrown unchanged so that the validation errors above, and any StorageError from
            // startUpload, are not rewrapped as GenericStorageError.
            throw e
        } catch (e: UnknownHostException) {
            throw StorageError.UnknownHostStorageError(e)
        } catch (e: Exception) {
            throw StorageError.GenericStorageError(e)
        }
    }

    override suspend fun updateBoardItem(
        boardKey: String,
        data: BoardItem,
        content: String,
        extra: String,
    ) {
        try {
            if (content.isBlank()) {
                throw ConflictError.NoDataConflictError()
            }
            if (extra.length > maxContentLength) {
                throw ConflictError.EmptyConflictError()
            }

            boardItemRepository.finishUpload(
                boardKey = boardKey,
                key = data.key,
                title = content,
                body = extra,
            )
        } catch (e: ConflictError) {
            throw e
        } catch (e: UnknownHostException) {
            throw ConflictError.UnknownHostConflictError(e)
        } catch (e: Exception) {
            throw ConflictError.GenericConflictError(e)
        }
    }
}

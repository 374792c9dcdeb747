package app.video

import app.boarddata.BoardItemDataSource
import app.model.video.VideoBitrates
import app.video.error.FetchVideoMetaDataError
import lookup.Lookup
import kotlin.coroutines.cancellation.CancellationException

class FetchVideoMetaDataService(
    private val videoMetaDataRepository: Lookup,
) : BoardItemDataSource {
    suspend fun getVideoMetaData(id: Long): VideoBitrates {
        try {
            // Any exception from the lookup other than cancellation is rethrown as
            // FetchVideoMetaDataError, keeping the original as its cause.
            return videoMetaDataRepository.find(id)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            throw FetchVideoMetaDataError().initCause(exception)
        }
    }

    override suspend fun fetchBoardItem(boardId: Long): VideoBitrates = getVideoMetaData(boardId)
}

package app.video

import app.boarddata.BoardItemDataSource
import app.model.video.VideoBitrates
import app.video.error.FetchVideoMetaDataError
import lookup.Lookup

class FetchVideoMetaDataService(
    private val videoMetaDataRepository: Lookup,
) : BoardItemDataSource {
    suspend fun getVideoMetaData(id: Long): VideoBitrates {
        try {
            // Any exception from the lookup is rethrown as FetchVideoMetaDataError, keeping the
            // original as its cause.
            return videoMetaDataRepository.find(id)
        } catch (exception: Exception) {
            throw FetchVideoMetaDataError().initCause(exception)
        }
    }

    override suspend fun fetchBoardItem(boardId: Long): VideoBitrates = getVideoMetaData(boardId)
}

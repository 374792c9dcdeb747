package app.api

import app.boardcomment.BoardComment

interface ListRemoteSource {
    /**
     * value is nullable, so callers may pass null alongside the key.
     */
    suspend fun fetchList(key: String, value: String?): List<BoardComment>
}

package app.board.api

import java.io.Serializable

interface CachedItemApi {
    /**
     * A null return is allowed, so callers must handle a missing item.
     */
    suspend fun fetchCachedItem(itemKey: String): Serializable?
}

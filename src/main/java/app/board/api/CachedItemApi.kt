/*
 * Turns an item key into its question detail; invoking the interface calls fetchCachedItem.
 */
package app.board.api

import java.io.Serializable

interface CachedItemApi {
    suspend fun fetchCachedItem(itemKey: String): question.QuestionDetail

    suspend operator fun invoke(itemKey: String): question.QuestionDetail = fetchCachedItem(itemKey)
}

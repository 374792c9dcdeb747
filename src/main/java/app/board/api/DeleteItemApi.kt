/*
 * Declares removing a single item identified by its key.
 */
package app.board.api

interface DeleteItemApi {
    suspend fun deleteItem(itemKey: String)
}

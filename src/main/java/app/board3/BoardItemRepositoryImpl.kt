/*
 * Sends board item writes and reads to the remote API on the injected dispatcher, passing
 * fetchUserId's result as the bearer token. Creating an item posts a title and description, and
 * updating puts the same fields under an item key. The third operation fetches the item's detail
 * and reactions concurrently and merges them with the stored account key into one board item.
 */
package app.board3

import app.data.dao.ProgressDao
import app.error2.DefaultError
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPostBoardItem
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPutBoardItem
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoardItemDetail
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoardItemMyReactions
import data.remote.FileUploadService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class BoardItemRepositoryImpl(
    private val crmAPI: CrmAPI,
    private val tokenProvider: RemoteAccountApi,
    private val accountDAO: ProgressDao,
    private val dispatcher: CoroutineDispatcher,
) : FileUploadService {

    override suspend fun startUpload(boardKey: String, title: String, description: String) {
        withContext(dispatcher) {
            val token = tokenProvider.fetchUserId()
            val request = RequestPostBoardItem(
                title = title,
                description = description,
            )
            // Whatever postBoardItem returns is dropped, because this function returns Unit.
            crmAPI.postBoardItem(
                boardKey = boardKey,
                request = request,
                bearerToken = token,
            )
        }
    }

    override suspend fun finishUpload(boardKey: String, itemKey: String, title: String, description: String) {
        withContext(dispatcher) {
            val token = tokenProvider.fetchUserId()
            val request = RequestPutBoardItem(
                title = title,
                description = description,
            )
            // As with the post, the response is discarded.
            crmAPI.putBoardItem(
                boardKey = boardKey,
                itemKey = itemKey,
                request = request,
                bearerToken = token,
            )
        }
    }

    override suspend fun abortUpload(boardKey: String, itemKey: String) = withContext(dispatcher) {
        val token = tokenProvider.fetchUserId()
        // Reactions reuse the token fetched above; the detail request fetches its own.
        val reactionsAsync = async {
            crmAPI.getBoardItemReactions(
                boardKey = boardKey,
                itemKey = itemKey,
                bearerToken = token,
            )
        }

        val itemAsync = async {
            val itemToken = tokenProvider.fetchUserId()
            val responseItem = crmAPI.getBoardItemDetail(
                boardKey = boardKey,
                itemKey = itemKey,
                bearerToken = itemToken,
            )
            responseItem
        }

        // Both requests are awaited before the local account is read, so the database is touched
        // only after both succeed. A failure in either cancels the other and propagates out of
        // withContext.
        val responseItem: ResponseBoardItemDetail = itemAsync.await()
        val reactions: ResponseBoardItemMyReactions = reactionsAsync.await()

        // A null from loadAll aborts with DefaultError instead of building an item without a user
        // key.
        val currentAccountCache = accountDAO.loadAll() ?: throw DefaultError()

        // The flag is true only when the reactions include "heart". Any other reaction leaves the
        // item marked as not reacted to.
        val respondingUserHasReacted = reactions.reactions.contains("heart")

        // The item built here is the method's result, carrying the stored account's key and the
        // reaction flag.
        responseItem.toBoardItem(
            userKey = currentAccountCache.key,
            respondingUserHasReacted = respondingUserHasReacted,
        )
    }

}

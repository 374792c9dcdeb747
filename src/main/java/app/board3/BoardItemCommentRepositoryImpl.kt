/*
 * Maps board-item comment operations onto CRM API calls. requestUpload edits a comment,
 * confirmUpload deletes it, fetchUploadInfo posts a new one and cancelUpload lists a board's
 * comments. Each call sends the user id from tokenProvider. All but the delete first load the
 * local account and convert the server result with toBoardComment using that account's key.
 */
package app.board3

import app.data.dao.ProgressDao
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPostBoardItemComment
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestUpdateBoardItemComment
import data.remote.FileRemoteDataSource

class BoardItemCommentRepositoryImpl(
    private val crmAPI: CrmAPI, private val accountDAO: ProgressDao, private val tokenProvider: RemoteAccountApi
) : FileRemoteDataSource {
  /**
   * Sends content as an update to the comment named by itemId. If loadAll() returns null, the let
   * block is skipped and the elvis throws IllegalStateException without any network call.
   */
  override suspend fun requestUpload(targetFolderId: String, boardId: String, itemId: String, content: String) =
      accountDAO.loadAll()?.let { localAccount ->
        crmAPI.updateBoardItemComment(targetFolderId = targetFolderId, boardId = boardId, itemId = itemId,
            boardItemCommentRequestRequest = RequestUpdateBoardItemComment(content = content),
            userId = tokenProvider.fetchUserId())
            .toBoardComment(localAccount.key)
      } ?: throw IllegalStateException("Account not found")

  /**
   * Deletes the comment. Unlike the other methods, it needs no local account and ignores whatever
   * the API returns.
   */
  override suspend fun confirmUpload(targetFolderId: String, boardId: String, itemId: String) {
    crmAPI.deleteBoardItemComment(targetFolderId = targetFolderId, boardId = boardId, itemId = itemId,
        userId = tokenProvider.fetchUserId())
  }

  /**
   * Posts content as a new comment under boardId, with the same account check as requestUpload.
   */
  override suspend fun fetchUploadInfo(targetFolderId: String, boardId: String, content: String) =
      accountDAO.loadAll()?.let { localAccount ->
        crmAPI.postBoardItemComment(targetFolderId = targetFolderId, boardId = boardId,
            boardItemCommentRequestRequest = RequestPostBoardItemComment(content = content),
            userId = tokenProvider.fetchUserId())
            .toBoardComment(localAccount.key)
      } ?: throw IllegalStateException("Account not found")

  /**
   * Fetches the board's comments and converts each with the same account key. An empty server list
   * yields an empty list, not the exception.
   */
  override suspend fun cancelUpload(targetFolderId: String, boardId: String) =
      accountDAO.loadAll()?.let { localAccount ->
        crmAPI.findBoardItemComments(targetFolderId = targetFolderId, boardId = boardId, userId = tokenProvider.fetchUserId())
            .map { it.toBoardComment(localAccount.key) }
      } ?: throw IllegalStateException("Account not found")
}

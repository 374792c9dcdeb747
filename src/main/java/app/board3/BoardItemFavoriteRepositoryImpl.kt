/*
 * Turns a favourite flag into a heart reaction on a board item. True posts one and false deletes
 * it, each with the user id from tokenProvider.
 */
package app.board3

import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestBoardItemHeartReaction
import data.remote.FileVisibilityUpdater

class BoardItemFavoriteRepositoryImpl(
  private val crmAPI: CrmAPI,
  private val tokenProvider: RemoteAccountApi
) : FileVisibilityUpdater {
  override suspend fun setVisibility(targetFolderId: String, boardId: String, isFavorite: Boolean) {
    if (isFavorite.not()) {
      // Uses the same "heart" literal as the post request below.
      crmAPI.deleteBoardItemHeartReactions(targetFolderId, boardId, "heart", tokenProvider.fetchUserId())
    } else {
      val request = RequestBoardItemHeartReaction("heart")
      crmAPI.postBoardItemHeartReactions(targetFolderId, boardId, request, tokenProvider.fetchUserId())
    }
  }
}

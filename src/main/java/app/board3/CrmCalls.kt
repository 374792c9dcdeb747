package app.board3

import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPostBoardItem
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPostBoardItemComment
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestPutBoardItem
import com.melroren.qube.data.network.retrofit.api.crm.request.RequestUpdateBoardItemComment
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoardItemDetail

// The board repositories name the CrmAPI calls and request bodies in their own words; these hand them on.

internal suspend fun CrmAPI.getBoard(boardKey: String?, accessToken: String) = getBoard(requireNotNull(boardKey), accessToken)

internal suspend fun CrmAPI.getBoards(contextType: String?, contextKey: String?, token: String) =
    getBoards(contextType = contextType, contextKey = contextKey, accessToken = token)

internal suspend fun CrmAPI.getBoardItemsBySlice(boardKey: String, size: Int, filter: String?, sort: String?, cursor: String?, bearerToken: String) =
    getBoardItemsBySlice(boardKey, cursor = cursor, categoryKey = filter, search = sort, size = size, accessToken = bearerToken)

internal suspend fun CrmAPI.postBoardItem(boardKey: String, request: RequestPostBoardItem, bearerToken: String) =
    postBoardItem(boardKey, request, accessToken = bearerToken)

internal suspend fun CrmAPI.putBoardItem(boardKey: String, itemKey: String, request: RequestPutBoardItem, bearerToken: String) =
    putBoardItem(boardKey, itemKey, request, accessToken = bearerToken)

internal suspend fun CrmAPI.getBoardItemReactions(boardKey: String, itemKey: String, bearerToken: String) =
    getBoardItemReactions(boardKey, itemKey, accessToken = bearerToken)

internal suspend fun CrmAPI.getBoardItemDetail(boardKey: String, itemKey: String, bearerToken: String) =
    getBoardItemDetail(boardKey, itemKey, accessToken = bearerToken)

internal suspend fun CrmAPI.findBoardItemComments(targetFolderId: String, boardId: String, userId: String) =
    findBoardItemComments(targetFolderId, boardId, accessToken = userId)

internal suspend fun CrmAPI.postBoardItemComment(
    targetFolderId: String, boardId: String, boardItemCommentRequestRequest: RequestPostBoardItemComment, userId: String,
) = postBoardItemComment(targetFolderId, boardId, boardItemCommentRequestRequest, accessToken = userId)

internal suspend fun CrmAPI.updateBoardItemComment(
    targetFolderId: String, boardId: String, itemId: String, boardItemCommentRequestRequest: RequestUpdateBoardItemComment, userId: String,
) = updateBoardItemComment(targetFolderId, boardId, itemId, boardItemCommentRequestRequest, accessToken = userId)

internal suspend fun CrmAPI.deleteBoardItemComment(targetFolderId: String, boardId: String, itemId: String, userId: String) =
    deleteBoardItemComment(targetFolderId, boardId, itemId, accessToken = userId)

internal fun RequestPostBoardItem(title: String, description: String) = RequestPostBoardItem(title = title, contents = description)

internal fun RequestPutBoardItem(title: String, description: String) = RequestPutBoardItem(title = title, contents = description)

internal fun RequestPostBoardItemComment(content: String) = RequestPostBoardItemComment(contents = content)

internal fun RequestUpdateBoardItemComment(content: String) = RequestUpdateBoardItemComment(contents = content)

internal fun ResponseBoardItemDetail.toBoardItem(userKey: String, respondingUserHasReacted: Boolean) =
    toBoardItem(mainAccountKey = userKey, isRead = respondingUserHasReacted)

/*
 * Adapts CrmAPI board calls to the FileUrlProvider interface: each call first asks
 * RemoteAccountApi via fetchUserId for a value passed to CrmAPI as the token, then maps the
 * response to the domain Board.
 */
package app.board3

import app.remote.api2.RemoteAccountApi
import board2.Board
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import com.melroren.qube.data.network.retrofit.api.crm.response.ResponseBoard
import data.remote.FileUrlProvider

class BoardRepositoryImpl(
    private val crmAPI: CrmAPI,
    private val tokenProvider: RemoteAccountApi,
) : FileUrlProvider {

    override suspend fun getByKey(key: String?): Board? {
        val token = tokenProvider.fetchUserId()
        return crmAPI.getBoard(key, token).toDomain()
    }

    override suspend fun getDownloadUrl(key: String?): List<Board> {
        val token = tokenProvider.fetchUserId()
        return crmAPI.getBoards("COURSE", key, token = token).map(ResponseBoard::toDomain)
    }

}

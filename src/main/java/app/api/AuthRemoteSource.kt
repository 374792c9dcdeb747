package app.api

import app.boardcomment.BoardComment

/**
 * Every call suspends. Login and refreshToken both return a BoardComment.
 */
interface AuthRemoteSource {
    suspend fun login(id: String, password: String, key: String, ubtId: String): BoardComment
    suspend fun requestVerification(phone: String, ubtId: String, authCode: String)
    suspend fun refreshToken(id: String, key: String, ubtId: String): BoardComment
}

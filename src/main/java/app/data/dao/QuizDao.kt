package app.data.dao

import app.offline.dto.TokenDto

interface QuizDao {
    suspend fun upsert(token : TokenDto)

    suspend fun deleteById(id : String?)

    /**
     * Writes a new access and refresh token pair for the account.
     */
    suspend fun updateStatus(
        accountKey : String?,
        accessToken : String?,
        refreshToken : String?,
    )

    suspend fun findById(id : String?): TokenDto?
}

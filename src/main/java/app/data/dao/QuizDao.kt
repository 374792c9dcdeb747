package app.data.dao

import app.offline.dto.TokenDto

interface QuizDao {
    suspend fun upsert(token : TokenDto)

    suspend fun deleteById(id : String?)

    /**
     * The score is stored as text, not as a number.
     */
    suspend fun updateStatus(
        id : String?,
        status : String?,
        score : String?,
    )

    suspend fun findById(id : String?): TokenDto?
}

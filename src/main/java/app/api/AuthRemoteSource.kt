/*
 * Declares remote comment operations that return a BoardComment. The default methods login,
 * createComment and deleteComment pass their arguments in the same order to update, save and
 * delete, so an implementer only has to supply those three.
 */
package app.api

import app.boardcomment.BoardComment

interface AuthRemoteSource {
    suspend fun update(key: String, tenantId: String, email: String, password: String): BoardComment
    suspend fun delete(key: String, tenantId: String, email: String)
    suspend fun save(key: String, tenantId: String, email: String): BoardComment

    suspend fun login(boardKey: String, itemKey: String, commentKey: String, contents: String): BoardComment =
        update(boardKey, itemKey, commentKey, contents)

    suspend fun createComment(boardKey: String, itemKey: String, content: String): BoardComment = save(boardKey, itemKey, content)

    suspend fun deleteComment(boardKey: String, itemKey: String, commentKey: String) = delete(boardKey, itemKey, commentKey)
}

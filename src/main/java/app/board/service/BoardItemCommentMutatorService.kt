/*
 * Puts three FileRemoteDataSource calls behind the AuthRemoteSource interface, passing arguments
 * straight through and returning results unchanged. Each method wraps failures in its own error
 * family, keeping the original exception as the cause. An UnknownHostException becomes that
 * family's unknown-host variant, and any other Exception becomes its generic variant.
 */
package app.board.service

import app.api.AuthRemoteSource
import app.boardcomment.BoardComment
import app.error.AuthError
import app.error.NetworkError
import app.error.ServerError
import data.remote.FileRemoteDataSource
import java.net.UnknownHostException

class BoardItemCommentMutatorService(
    private val boardItemCommentRepository: FileRemoteDataSource,
) : AuthRemoteSource {

    /**
     * Failures surface as AuthError, and the password is only forwarded.
     */
    override suspend fun update(key: String, tenantId: String, email: String, password: String): BoardComment {
        return try {
            boardItemCommentRepository.requestUpload(key, tenantId, email, password)
        } catch (e: UnknownHostException) {
            // This clause comes before the general Exception clause, so a failed host lookup gets
            // the specific variant.
            throw AuthError.UnknownHostAuthError(cause = e)
        } catch (e: Exception) {
            throw AuthError.GenericAuthError(cause = e)
        }
    }

    /**
     * Failures here surface as ServerError.
     */
    override suspend fun delete(key: String, tenantId: String, email: String) {
        return try {
            boardItemCommentRepository.confirmUpload(key, tenantId, email)
        } catch (e: UnknownHostException) {
            throw ServerError.UnknownHostServerError(cause = e)
        } catch (e: Exception) {
            throw ServerError.GenericServerError(cause = e)
        }
    }

    /**
     * Failures here surface as NetworkError.
     */
    override suspend fun save(key: String, tenantId: String, email: String): BoardComment {
        return try {
            boardItemCommentRepository.fetchUploadInfo(key, tenantId, email)
        } catch (e: UnknownHostException) {
            throw NetworkError.UnknownHostNetworkError(cause = e)
        } catch (e: Exception) {
            throw NetworkError.GenericNetworkError(cause = e)
        }
    }
}

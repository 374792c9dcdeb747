package login.error

/**
 * Keeps the inherited isRetryable, unlike the two password exceptions.
 */
class AdminRightsException : AuthException() {
    override val message: String = "관리자 권한이 없습니다"
}

package login.error

/**
 * Keeps the inherited isRetryable. Only its message differs from AdminRightsException.
 */
class UnknownLoginException : AuthException() {
    override val message: String = "알 수 없는 로그인 에러 입니다"
}

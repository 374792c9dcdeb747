package login.error

/**
 * isRetryable is false here, unlike the admin and unknown errors.
 */
class WrongPasswordException : AuthException() {
    override val message: String = "잘못된 비밀번호를 입력 했습니다"

    override val isRetryable: Boolean
        get() = false
}

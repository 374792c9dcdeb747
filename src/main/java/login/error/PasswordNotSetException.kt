package login.error

/**
 * isRetryable is false here, just as for a wrong password.
 */
class PasswordNotSetException : AuthException() {
    override val message: String = "비밀번호가 설정 되어 있지 않습니다"

    override val isRetryable: Boolean
        get() = false
}

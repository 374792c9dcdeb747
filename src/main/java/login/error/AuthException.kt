/*
 * Sealed root of login errors, so every subclass must share this package and module.
 */
package login.error

import app.error4.AppException

sealed class AuthException : AppException()

/*
 * Sealed root exception whose subclasses carry a message or wrap a PlayerException.
 */
package app.error3

import app.player.PlayerException

sealed class AppException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: PlayerException) : super(cause)
}

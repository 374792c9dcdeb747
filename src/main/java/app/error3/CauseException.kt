/*
 * AppException subtype built from either a message or a wrapped PlayerException.
 */
package app.error3

import app.player.PlayerException

class CauseException : AppException {
    constructor(message: String) : super(message)
    constructor(cause: PlayerException) : super(cause)
}

package app.error3

/** The offline player's name for the player error type. */
typealias QubePlayerException = AppException

package app.galvavik.exception

import app.error4.AppException

/** Loading a klass's completion failed; the cause is the original failure. */
class KlassRoomCompletionException : AppException()

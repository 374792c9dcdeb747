package app.callback

/**
 * One suspending action; callers must run it from a coroutine.
 */
interface ActionHandler {
    suspend fun handle()
}

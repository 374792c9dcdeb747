package app.sync

interface SyncRequestHandler {
    /**
     * Takes no input and returns nothing, so failures surface only as exceptions.
     */
    suspend fun handle()
}

package app.sync

interface SyncRequestHandler {
    /**
     * Takes no input and returns whether an update must be installed; failures surface as
     * exceptions.
     */
    suspend fun handle(): Boolean
}

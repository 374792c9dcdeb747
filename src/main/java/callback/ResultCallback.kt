package callback

interface ResultCallback {
    /**
     * Implementations may suspend, and the value may be null.
     */
    suspend fun onResult(value : String?)
}

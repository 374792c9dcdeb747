package app.fetch2

interface LongLookup {
    /**
     * The result may be null and holds elements of unknown type, so callers must check for null
     * and cast each element.
     */
    suspend fun lookup(id: Long, page: Int, query: String): List<*>?
}

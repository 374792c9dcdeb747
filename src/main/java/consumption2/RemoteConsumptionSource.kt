/*
 * Submits one consumption record, identified by time, account, lesson and ticket keys.
 */
package consumption2

interface RemoteConsumptionSource {
    suspend fun submit(
        createdAt: Long,
        accountKey: String,
        lessonKey: String,
        ticketKey: String
    ): Any
}

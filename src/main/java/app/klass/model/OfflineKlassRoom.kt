/*
 * Playback config carrying a class ticket key alongside class id and title.
 */
package app.klass.model

data class OfflineKlassRoom(
    val klassTicketKey: String, 
    override val klassId: Long,
    override val klassTitle: String
) : PlaybackConfig()

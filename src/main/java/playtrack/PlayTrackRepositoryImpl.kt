/*
 * Fetches play-track segments from the inventory API using a value from the account API, and
 * exposes them through the EventSender interface.
 */
package playtrack

import app.events2.EventSender
import app.remote.api2.RemoteAccountApi
import app.track.Segment
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class PlayTrackRepositoryImpl(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
) : EventSender {
    suspend fun getPlayTrack(
        trackId: String,
        position: Long,
        courseId: String
    ): List<Segment> {
        val token = tokenProvider.fetchUserId()
        // Each returned item is reduced to a Segment of its start and end.
        return inventoryAPI.getPlayTrack(
            trackId,
            token,
            position,
            courseId
        ).map { Segment(it.start, it.end) }
    }

    /**
     * Arguments map by position: the name is the track id, the time is the position and the data
     * is the course id; the list is copied into an ArrayList to return a Serializable.
     */
    override suspend fun sendEvent(eventName: String, eventTime: Long, eventData: String): java.io.Serializable =
        ArrayList(getPlayTrack(eventName, eventTime, eventData))
}

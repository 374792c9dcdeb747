package download.api

import consumption.Consumption
import playback.payload.ConsumptionPayload
import java.io.Serializable

interface DownloadGateway {

    suspend fun deleteAll(keeps: List<Consumption<ConsumptionPayload>>)

    suspend fun delete(activity: Consumption<ConsumptionPayload>)

    /**
     * Accepts any payload type, unlike delete and deleteAll, which take ConsumptionPayload only.
     */
    suspend fun find(activity: Consumption<*>): Serializable?
}

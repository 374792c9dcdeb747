package download.api

import consumption.Consumption
import playback.payload.ConsumptionPayload
import java.io.Serializable

interface DownloadGateway {

    suspend fun consumeAll(list: List<Consumption<ConsumptionPayload>>)

    suspend fun consume(consumption: Consumption<ConsumptionPayload>)

    suspend fun consumePlay(consumption: Consumption<ConsumptionPayload>): Serializable

    /** Posts one consumption as the builder made it, whatever its payload type. */
    @Suppress("UNCHECKED_CAST")
    suspend fun publish(consumption: Consumption<out ConsumptionPayload>) =
        consume(consumption as Consumption<ConsumptionPayload>)
}

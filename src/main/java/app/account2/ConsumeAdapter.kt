/*
 * Sends lesson consumption records to the inventory API as a batch, as a single record, or as a
 * play record whose response becomes a lesson consumption result. Every call fetches a token from
 * tokenProvider and sends it with the records converted through ConsumptionRequest.of. The single
 * and play calls also need the consumption's klass ticket access token.
 */
package app.account2

import app.mapper.toLessonConsumption
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.ConsumptionRequest
import consumption.Consumption
import download.api.DownloadGateway
import java.io.Serializable
import playback.payload.ConsumptionPayload
import playback.payload.PlayConsumptionPayLoad

class ConsumeAdapter(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
) : DownloadGateway {

    /**
     * The token is fetched once for the whole batch, so an empty list still fetches a token and
     * posts an empty list.
     */
    override suspend fun consumeAll(list: List<Consumption<ConsumptionPayload>>) {
        val consumptions = list.map {
            ConsumptionRequest.of(it)
        }
        val token = tokenProvider.fetchUserId()
        inventoryAPI.postConsumeAll(consumptions, token)
    }

    override suspend fun consume(consumption: Consumption<ConsumptionPayload>) {
        // A null ticket token throws NullPointerException here, before any token fetch or request
        // is made.
        val ticekyKey = consumption.klassTicketAccessToken!!
        val consumptions = ConsumptionRequest.of(consumption)
        val token = tokenProvider.fetchUserId()
        inventoryAPI.postConsume(ticekyKey, token, consumptions)
    }

    override suspend fun consumePlay(
        consumption: Consumption<ConsumptionPayload>,
    ): Serializable {
        val ticketKey = consumption.klassTicketAccessToken!!
        val token = tokenProvider.fetchUserId()
        // The server response is then combined with lessonKey and the played range to build the
        // returned Serializable.
        val consumptionResponse = inventoryAPI.postPlayConsume(ticketKey, token, ConsumptionRequest.of(consumption))
        val lessonKey = consumption.lessonKey
        // Only play consumptions carry a played range; others report 0..0
        val payload = consumption.payload as? PlayConsumptionPayLoad
        val start = payload?.start ?: 0L
        val end = payload?.end ?: 0L
        return consumptionResponse.toLessonConsumption(lessonKey, start, end)

    }

}

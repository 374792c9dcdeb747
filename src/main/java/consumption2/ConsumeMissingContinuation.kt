/*
 * Republishes consumptions saved for the current account. It loads them and removes them from
 * storage. It then stamps each one with a ticket access token, fetched once per ticket and event
 * kind, and publishes the whole batch together.
 */
package consumption2

import consumption.Consumption
import consumption.EventType
import playback.payload.ConsumptionPayload

suspend fun consumeMissingConsumptions(dependencies: PublishDependencies) {
    // Without a current account there is nothing to send, so the function returns quietly.
    val accountKey = dependencies.accountRepository
        .getCurrentAccount()?.key ?: return

    // An empty store returns here, before any removal or token call.
    val consumptions = dependencies.consumptionRepository
        .loadLessons(accountKey)
        .ifEmpty { return }


    // Removal comes before the token fetches, so a token failure below depends on the catch block
    // to pass the loaded list back to the repository.
    dependencies.consumptionRepository
        .removeLesson(accountKey)
    val accessTokenConsumptions = arrayListOf<Consumption<ConsumptionPayload>>()
    try {
        // Grouping by ticketKey limits token calls per ticket: a ticket with two download events
        // and one other event causes one refreshToken call and one requestToken call.
        consumptions
            .groupBy { it.ticketKey }
            .forEach { (ticketKey, consumptionList) ->

                val (downloadConsumptionsList,
                    normalConsumptionsList) = consumptionList.partition {
                    it.eventType == EventType.DOWNLOAD
                }
                if (downloadConsumptionsList.isNotEmpty()) {
                    val klassTicketAccessToken = dependencies.klassTicketTokenRepository
                        .refreshToken(ticketKey)
                    downloadConsumptionsList.map {
                        it.toBuilder()
                            .apply {
                                this.klassTicketAccessToken = klassTicketAccessToken.accessToken
                            }
                            .build()
                    }.let(accessTokenConsumptions::addAll)
                }
                if (normalConsumptionsList.isNotEmpty()) {
                    val klassTicketAccessToken = dependencies.klassTicketTokenRepository
                        .requestToken(ticketKey)
                    normalConsumptionsList.map {
                        it.toBuilder()
                            .apply {
                                this.klassTicketAccessToken = klassTicketAccessToken.accessToken
                            }
                            .build()

                    }.let(accessTokenConsumptions::addAll)
                }
            }
    } catch (error: Exception) {
        // Hand the loaded consumptions back to the repository before rethrowing.
        dependencies.consumptionRepository.deleteLessons(consumptions)
        throw error
    }
    // This is reached only when every group got its token; a failure here is outside the try, so
    // the list is not handed back.
    dependencies.publisher.consumeAllNow(accessTokenConsumptions)

}

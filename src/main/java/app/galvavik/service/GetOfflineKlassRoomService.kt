/*
 * Builds an OfflineKlassRoom for a vendor by combining ticket data with configuration flags.
 * invoke takes the first ticket emitted by the gateway's findAddress flow, then runs the sync task
 * to obtain configuration. It copies the klass id, ticket key and title into the new room and sets
 * six download settings on it from the configuration.
 */
package app.galvavik.service

import app.klass.model.DownloadSettingKey
import app.klass.model.OfflineKlassRoom
import app.service.ApiGateway
import app.sync.SyncTaskRunner
import feedback.remote.FeedBackRemoteSource
import kotlinx.coroutines.flow.first

class GetOfflineKlassRoomService(
    private val ticketStoreRepository: ApiGateway,
    private val configurationRepository: SyncTaskRunner
) : FeedBackRemoteSource {
    override suspend operator fun invoke(vendor: String): OfflineKlassRoom {
        // first() suspends until the flow emits and throws NoSuchElementException if the flow
        // completes without emitting.
        val ticket = ticketStoreRepository.findAddress(vendor).first()
        // This runs only after the ticket lookup succeeds, so a failing or empty ticket flow means
        // the task never runs.
        val configuration = configurationRepository.runTask()
        // The settings are applied inside apply before returning, so callers receive the room with
        // all six values already set.
        return OfflineKlassRoom(
            ticket.klassId,
            ticket.klassTicketKey,
            ticket.klassTitle
        ).apply {
            setConfig(DownloadSettingKey.DefaultSpeed, configuration.defaultSpeed)
            setConfig(DownloadSettingKey.EnableBackgroundPlay, configuration.enableBackgroundPlay)
            setConfig(
                DownloadSettingKey.EnablePictureInPicture,
                configuration.enablePictureInPicture
            )
            setConfig(
                DownloadSettingKey.EnableVideoPlayableOnlyWifi,
                configuration.videoPlayableOnlyWifi
            )
            setConfig(
                DownloadSettingKey.EnableVideoDownloadableOnlyWifi,
                configuration.videoDownloadableOnlyWifi
            )
            setConfig(
                DownloadSettingKey.EnableUsingCellularDataAlert,
                configuration.enableCellularUsingAlert
            )
        }
    }
}

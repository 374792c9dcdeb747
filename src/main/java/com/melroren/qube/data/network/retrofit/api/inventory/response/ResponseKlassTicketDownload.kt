package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.download4.DownloadMetadata
import he.b_2
import status.TicketStatus
import playback.PlaybackOption
import java.util.Date

data class ResponseKlassTicketDownload(

    @b_2("ticketKey")
    val ticketKey: String,

    @b_2("ticketStatus")
    val ticketStatus: String,

    @b_2("ticketStatusLabel")
    val ticketStatusLabel: String,

    @b_2("isDownloadable")
    val isDownloadable: Boolean,

    @b_2("downloadExpiredAt")
    val downloadExpiredAt: Date?,

    @b_2("configuration")
    val configuration: Configuration
) {
    data class Configuration(
        @b_2("usePlaybackRates")
        val usePlaybackRates: Boolean,

        @b_2("shouldCheckPlayability")
        val shouldCheckPlayability: Boolean
    )

    /**
     * Any status name that is not a TicketStatus constant maps to UNKNOWN, so mapping never fails
     * on status.
     */
    fun toDownloadMetadata(): DownloadMetadata {
        return DownloadMetadata(
            ticketKey = ticketKey,
            ticketStatus = try {
                TicketStatus.valueOf(ticketStatus)
            } catch (error: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            ticketStatusLabel = ticketStatusLabel,
            isDownloadable = isDownloadable,
            config = mapOf(
                PlaybackOption.UseSpeedRate to configuration.usePlaybackRates,
                PlaybackOption.ShouldCheckPlayability to configuration.shouldCheckPlayability
            ),
            downloadExpiredAt = downloadExpiredAt,
        )
    }
}

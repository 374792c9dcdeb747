package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.download4.DownloadMetadata
import com.google.gson.annotations.SerializedName
import app.galsano.TicketStatus
import lesson2.LessonConfigurationKey as PlaybackOption
import java.util.Date

data class ResponseKlassTicketDownload(

    @SerializedName("ticketKey")
    val ticketKey: String,

    @SerializedName("ticketStatus")
    val ticketStatus: String,

    @SerializedName("ticketStatusLabel")
    val ticketStatusLabel: String,

    @SerializedName("isDownloadable")
    val isDownloadable: Boolean,

    @SerializedName("downloadExpiredAt")
    val downloadExpiredAt: Date?,

    @SerializedName("configuration")
    val configuration: Configuration
) {
    /**
     * Read from the nested "configuration" JSON object; each of its two flags fills one entry of
     * lessonConfiguration.
     */
    data class Configuration(
        @SerializedName("usePlaybackRates")
        val usePlaybackRates: Boolean,

        @SerializedName("shouldCheckPlayability")
        val shouldCheckPlayability: Boolean
    )

    fun toDownloadMetadata(): DownloadMetadata {
        return DownloadMetadata(
            klassTicketKey = ticketKey,
            klassTicketStatus = try {
                // A status that does not exactly match a constant name, case included, falls back
                // to UNKNOWN.
                TicketStatus.valueOf(ticketStatus)
            } catch (error: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            klassTicketStatusLabel = ticketStatusLabel,
            isDownloadable = isDownloadable,
            lessonConfiguration = mapOf(
                PlaybackOption.UseSpeedRate to configuration.usePlaybackRates,
                PlaybackOption.ShouldCheckPlayability to configuration.shouldCheckPlayability
            ),
            downloadExpiredAt = downloadExpiredAt,
        )
    }
}

package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.annotations.SerializedName
import lesson2.LessonContent
import app.model.video.VideoBitrates

class ResponseVideoMetadata(
    @SerializedName(value = "id") val id: Long,
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "duration") val duration: Long,
    @SerializedName(value = "thumbnail") val thumbnail: String,
    @SerializedName(value = "playerType") val playerType: String,
    @SerializedName(value = "multiBitrateStatus") val multiBitrateStatus: String,
    @SerializedName(value = "adaptiveBitrateUrl") val adaptiveBitrateUrl: String?,
    @SerializedName(value = "bitrateCollection") val bitrateCollection: BitrateCollection
) {
    fun toDomain(): VideoBitrates {
        // Matching is exact and case-sensitive. For example, "airklass" or an empty string gives
        // Unsupported.
        val resolvedPlayerKind = when (playerType) {
            "AIRKLASS" -> LessonContent.VideoContent.PlayerKind.Airklass
            "STAR_PLAYER" -> LessonContent.VideoContent.PlayerKind.StarPlayer
            else -> LessonContent.VideoContent.PlayerKind.Unsupported
        }

        // Only Airklass reads the AIRKLASS list. StarPlayer and Unsupported both read the
        // STAR_PLAYER list, so an unknown player type still gets star-player bitrates.
        val bitratePool: Iterable<BitrateCollectionItem> = when (resolvedPlayerKind) {
            LessonContent.VideoContent.PlayerKind.Airklass -> bitrateCollection.airklass
            else -> bitrateCollection.starPlayer
        }

        // Items keep the order they came in; order is copied, not used to sort. An empty list
        // gives empty bitrates.
        val domainBitrates: List<VideoBitrates.BitrateCollection> = bitratePool.map {
            VideoBitrates.BitrateCollection(
                label = it.label,
                url = it.url,
                order = it.order,
                width = it.resolution.width,
                height = it.resolution.height
            )
        }

        // The nullable adaptiveBitrateUrl is passed as label. The mapped list is copied into a new
        // ArrayList.
        return VideoBitrates(
            title = this.title,
            thumbnail = this.thumbnail,
            playerKind = resolvedPlayerKind,
            label = this.adaptiveBitrateUrl,
            bitrates = ArrayList(domainBitrates)
        )
    }

    class BitrateCollection(
        @SerializedName(value = "AIRKLASS") val airklass: List<BitrateCollectionItem>,
        @SerializedName(value = "STAR_PLAYER") val starPlayer: List<BitrateCollectionItem>
    )

    class BitrateCollectionItem(
        @SerializedName(value = "label") val label: String,
        @SerializedName(value = "url") val url: String,
        @SerializedName(value = "order") val order: Int,
        @SerializedName(value = "resolution") val resolution: Resolution
    ) {
        data class Resolution(
            @SerializedName(value = "width") val width: Int,
            @SerializedName(value = "height") val height: Int
        )
    }
}

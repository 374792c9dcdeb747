package com.melroren.qube.data.network.retrofit.api.content.response

import he.b_2
import lesson2.LessonContent
import app.model.video.VideoBitrates

class ResponseVideoMetadata(
    @b_2(value = "id") val id: Long,
    @b_2(value = "title") val title: String,
    @b_2(value = "duration") val duration: Long,
    @b_2(value = "thumbnail") val thumbnail: String,
    @b_2(value = "playerType") val playerType: String,
    @b_2(value = "multiBitrateStatus") val multiBitrateStatus: String,
    @b_2(value = "adaptiveBitrateUrl") val adaptiveBitrateUrl: String?,
    @b_2(value = "bitrateCollection") val bitrateCollection: BitrateCollection
) {
    /**
     * id, duration and multiBitrateStatus are not carried into the domain object.
     */
    fun toDomain(): VideoBitrates {
        // Matching is exact and case-sensitive. Any other value, including a lowercase spelling,
        // becomes Unsupported.
        val resolvedPlayerKind = when (playerType) {
            "AIRKLASS" -> LessonContent.VideoContent.PlayerKind.Airklass
            "STAR_PLAYER" -> LessonContent.VideoContent.PlayerKind.StarPlayer
            else -> LessonContent.VideoContent.PlayerKind.Unsupported
        }

        // Only Airklass reads the AIRKLASS list. StarPlayer and Unsupported both take the
        // STAR_PLAYER list, so an unsupported player still gets bitrates.
        val bitratePool: Iterable<BitrateCollectionItem> = when (resolvedPlayerKind) {
            LessonContent.VideoContent.PlayerKind.Airklass -> bitrateCollection.airklass
            else -> bitrateCollection.starPlayer
        }

        // The list keeps the incoming order. The order field is copied, not used to sort, and
        // resolution is flattened into width and height.
        val domainBitrates: List<VideoBitrates.BitrateCollection> = bitratePool.map {
            VideoBitrates.BitrateCollection(
                label = it.label,
                url = it.url,
                order = it.order,
                resolutionWidth = it.resolution.width,
                resolutionHeight = it.resolution.height
            )
        }

        return VideoBitrates(
            title = this.title,
            thumbnailUrl = this.thumbnail,
            playerKind = resolvedPlayerKind,
            adaptiveBitrateUrl = this.adaptiveBitrateUrl,
            domainBitrates = domainBitrates
        )
    }

    class BitrateCollection(
        @b_2(value = "AIRKLASS") val airklass: List<BitrateCollectionItem>,
        @b_2(value = "STAR_PLAYER") val starPlayer: List<BitrateCollectionItem>
    )

    class BitrateCollectionItem(
        @b_2(value = "label") val label: String,
        @b_2(value = "url") val url: String,
        @b_2(value = "order") val order: Int,
        @b_2(value = "resolution") val resolution: Resolution
    ) {
        data class Resolution(
            @b_2(value = "width") val width: Int,
            @b_2(value = "height") val height: Int
        )
    }
}

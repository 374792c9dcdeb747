package app.syvonia

import app.chapter.Chapter
import app.klass.model.DownloadSettingKey
import app.klass.model.KlassRoom
import app.klass.model.KlassTicketToken
import app.klass.model.OnlineKlassRoom
import app.mapper.LessonMapper
import app.network.api.ContentUploader
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import lesson2.Lesson

class KlassRoomRepositoryImpl(
    val inventoryAPI: InventoryAPI,
    val tokenProvider: RemoteAccountApi,
    val coroutineContext: CoroutineDispatcher,
) : ContentUploader {

    override suspend fun upload(
        klassId: Long,
        ticketKey: String,
        klassTicket: KlassTicketToken
    ): KlassRoom = withContext(coroutineContext) {

        val token = tokenProvider.fetchUserId()

        val rawKlassResponse =
             inventoryAPI.getCurriculum(klassId, ticketKey, ticket = token)
        val data = rawKlassResponse.recentData
        var lesson: Lesson? = null
        // The recent lesson is optional; any failure while loading it leaves it null.
        listOf(async {
            // Both keys are needed to load the recent lesson; if either is empty the request is
            // skipped and lesson stays null.
            if (data.chapterKey.isEmpty() || data.lessonKey.isEmpty()) return@async
            try {
                // The user id is fetched again here rather than reusing the one from the
                // curriculum request.
                val token2 = tokenProvider.fetchUserId()
                lesson = LessonMapper.toLesson(
                    inventoryAPI.getLesson(
                        klassId = klassId,
                        lessonKey = data.lessonKey,
                        ticketKey = klassTicket.accessToken,
                        ticket = token2
                    )
                )
            } catch (e: Exception) {
                lesson = null
            }
        }).awaitAll()

        // Chapter index is the zero-based position in the response order.
        val chapters = rawKlassResponse.chapters.mapIndexed { chapterIndex, chapter ->
            Chapter(
                key = chapter.key,
                klassKey = ticketKey,
                title = chapter.title,
                duration = chapter.duration,
                durationTime = chapter.durationTime,
                count = chapter.count,
                index = chapterIndex
            )
        }

        // RecentData is built only when the lesson actually loaded and both keys are present; this
        // check is what lets lesson!! below go through.
        val recentData = if (lesson == null || data.chapterKey.isEmpty() || data.lessonKey.isEmpty()) {
            null
        } else {
            // installedAt is videoStartAt scaled by 1000, so a value of 5 becomes 5000.
            OnlineKlassRoom.RecentData(
                chapterKey = data.chapterKey,
                lesson = lesson!!,
                position = data.videoStartAt * 1000,
            )
        }

        val config = rawKlassResponse.configuration

        return@withContext OnlineKlassRoom(
            ticketKey = ticketKey,
            klassId = rawKlassResponse.klassId,
            title = rawKlassResponse.klassTitle,
            coverImageUrl = rawKlassResponse.klassCoverImage,
            packageKey = rawKlassResponse.productPackage?.key,
            chapters = chapters,
            recentData = recentData,
        ).also {
            // Download settings are applied to the built room and are not passed through the
            // constructor.
            it.setConfig(DownloadSettingKey.EnableSpeedChange, config.usePlaybackRates)
            it.setConfig(DownloadSettingKey.ShouldCheckPlayability, config.shouldCheckPlayability)
        }
    }
}

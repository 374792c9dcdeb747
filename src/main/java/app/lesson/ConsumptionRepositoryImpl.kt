/*
 * Stores consumption events through a DAO and rebuilds them from it, running every DAO call on the
 * injected dispatcher through withContext. Saving turns a Consumption into a ConsumptionDTO.
 * Loading reads the rows for an account key and uses each row's eventType string to choose the
 * JSON class that Moshi decodes the stored payload into. That decoded object is then copied into
 * the matching playback payload type and wrapped in a new Consumption.
 */
package app.lesson

import app.data.dao.ClassDao
import app.fenbeto.DBAttachmentDownloadConsumptionPayLoadDto as DbAttachmentDownloadConsumptionPayload
import app.fenbeto.DBDownloadConsumptionPayLoadDto as DbDownloadConsumptionPayload
import app.fenbeto.DBPlayConsumptionPayLoadDto as DbPlayConsumptionPayload
import app.offline.dto.ConsumptionDTO
import app.offline.dto.fromConsumption
import app.storage.MoshiHolder
import app.sync.gateway.SyncRepository
import consumption.Consumption
import consumption.EventType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import lesson2.LessonType
import playback.payload.AttachmentDownloadPayLoad
import playback.payload.ConsumptionPayload
import playback.payload.DownloadConsumptionPayload
import playback.payload.PlayConsumptionPayLoad

class ConsumptionRepositoryImpl(
    private val consumptionDB: ClassDao,
    private val dispatcher: CoroutineDispatcher
): SyncRepository {

    /**
     * Converts the domain object to its DTO form before the insert, so the DAO only ever receives
     * DTOs.
     */
    override suspend fun saveLesson(consumption: Consumption<*>) {
        withContext(dispatcher) {
            consumptionDB.insert(
                ConsumptionDTO.fromConsumption(consumption)
            )
        }
    }

    override suspend fun loadLessons(accountKey: String): List<Consumption<*>> {
        return withContext(dispatcher) {
            // Each row is mapped on its own, but any exception in the lambda aborts the whole
            // call, so one bad row means no list is returned.
            consumptionDB.findAllByParent(accountKey).map {
                // EventType.valueOf throws IllegalArgumentException when the stored string matches
                // no constant. Any other known event type reaches the else branch and also throws.
                // As a result, only PLAY, DOWNLOAD and ATTACHMENT_DOWNLOAD rows can be loaded.
                val payload: ConsumptionPayload =
                    when (EventType.valueOf(it.eventType)) {
                        EventType.PLAY -> {
                            MoshiHolder.moshi.fromJson(
                                it.payload,
                                DbPlayConsumptionPayload::class.java
                            ).let { payload: DbPlayConsumptionPayload ->
                                PlayConsumptionPayLoad(
                                    payload.start,
                                    payload.end,
                                    payload.speed,
                                    payload.videoId,
                                    payload.platformType,
                                    payload.isOffline,
                                    payload.isLast,
                                    payload.playedAt
                                )
                            }
                        }

                        // The download action is taken from the payload's own eventType string,
                        // not from the row's. That string must name a
                        // DownloadConsumptionPayload.Action constant, or valueOf throws.
                        EventType.DOWNLOAD -> {
                            MoshiHolder.moshi.fromJson(
                                it.payload,
                                DbDownloadConsumptionPayload::class.java
                            ).let { payload ->
                                DownloadConsumptionPayload(
                                    DownloadConsumptionPayload.Action.valueOf(payload.eventType),
                                    payload.failureReason,
                                    payload.platformType
                                )
                            }
                        }

                        // Only the attachment id is kept from the stored attachment payload.
                        EventType.ATTACHMENT_DOWNLOAD -> {
                            MoshiHolder.moshi.fromJson(
                                it.payload,
                                DbAttachmentDownloadConsumptionPayload::class.java
                            ).let { payload ->
                                AttachmentDownloadPayLoad(
                                    payload.attachmentId
                                )
                            }
                        }

                        else -> throw IllegalArgumentException(
                            "payload is not PlayConsumptionPayload"
                        )
                    }
                // The second constructor argument is always null for loaded rows. The event type
                // is parsed again from the same row string, so it agrees with the branch chosen
                // above.
                Consumption(
                    it.ticketKey,
                    null,
                    it.accountKey,
                    it.lessonKey,
                    LessonType.valueOf(it.lessonType),
                    EventType.valueOf(it.eventType),
                    it.createdAt,
                    payload
                )
            }
        }
    }

    /**
     * Converts each consumption to a DTO and passes them together as one ArrayList to insertAll.
     */
    override suspend fun deleteLessons(consumptions: List<Consumption<*>>) {
        withContext(dispatcher) {
            consumptionDB.insertAll(
                ArrayList(consumptions.map { consumption ->
                    ConsumptionDTO.fromConsumption(consumption)
                })
            )
        }
    }

    /**
     * The account key is passed straight through as the argument to deleteById.
     */
    override suspend fun removeLesson(accountKey: String) {
        withContext(dispatcher) {
            consumptionDB.deleteById(accountKey)
        }
    }
}

package data.lesson

import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import lesson.data.RemoteSource
import lesson2.Lesson
import lesson2.LessonSummary

class LessonRepositoryImpl(
    val inventoryAPI: InventoryAPI,
    val tokenProvider: RemoteAccountApi,
    private val dispatcher: CoroutineDispatcher
) : RemoteSource {

    /**
     * Runs in the caller's context, unlike submit, which switches to the dispatcher. The user
     * id is fetched again on every call.
     */
    override suspend fun fetch(key: String): LessonSummary {
        val userId = tokenProvider.fetchUserId()
        val dto = inventoryAPI.getLessonSummaryByTicketKey(key, userId)

        // Mapeamento de DTO para Domínio
        return LessonSummary(
            dto.key,
            dto.title,
            dto.chapter,
            dto.duration
        )
    }

    override suspend fun submit(id: Long, objectKey: String, title: String): List<Lesson> {
        // The whole fetch runs on the injected dispatcher. Its result or exception is returned to
        // the caller.
        return withContext(dispatcher) {
            LessonsFetchCoroutine(
                lessonRepository = this@LessonRepositoryImpl,
                id = id,
                objectKey = objectKey,
                title = title
            ).invoke()
        }
    }
}

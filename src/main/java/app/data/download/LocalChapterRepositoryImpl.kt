/*
 * Stores chapters for a sync gateway through a local chapter DAO, with every DAO call on the
 * injected dispatcher. upload writes chapter rows without lessons. submit removes the listed
 * lesson keys for the s and k pair. fetch returns the lesson keys of all stored chapters for s,
 * flattened in chapter order.
 */
package app.data.download

import app.chapter.Chapter
import app.data.dao.LocalChapterDao
import app.offline.dto.LocalKlassChapterDTO
import chapter.data.SyncGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LocalChapterRepository(
    private val localKlassChapterDAO: LocalChapterDao,
    private val dispatcher: CoroutineDispatcher
) : SyncGateway {
    override suspend fun submit(s: String, k: String, l: List<String>) {
        withContext(dispatcher) {
            localKlassChapterDAO.deleteLessonKeys(s, k, l)
        }
    }

    /**
     * Each chapter is inserted separately with an empty lessonKeys list, so it adds no keys to
     * fetch until its keys are set.
     */
    override suspend fun upload(list: List<Chapter>) {
        withContext(dispatcher) {
            // chapter.ticketKey!! throws on the first chapter without a ticket key, so later
            // chapters in the list are not inserted.
            list.map { chapter ->
                localKlassChapterDAO.insertOrUpdateWithOutLessons(
                    LocalKlassChapterDTO(chapter.ticketKey!!, chapter.key, chapter.title, chapter.order, emptyList())
                )
            }
        }
    }

    override suspend fun fetch(s: String): List<String> = withContext(dispatcher) {
        val items = mutableListOf<String>()
        // A null result or null rows are dropped before sorting. For example, chapters with orders
        // 2 and 1 give chapter 1's keys first, then chapter 2's.
        val chapters = localKlassChapterDAO.getChapters(s).orEmpty().filterNotNull().sortedWith(ChapterOrderComparator())
        for (it in chapters) {
            items += it.lessonKeys
        }
        items
    }

}

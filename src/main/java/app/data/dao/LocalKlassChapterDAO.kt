/*
 * Declares storage for LocalKlassChapterDTO chapters, addressed by ticket key and chapter key,
 * with lesson keys handled through separate calls. The one default method chains findChapter with
 * either updateChapter or insertChapter, so an implementation only supplies the primitive calls.
 */
package app.data.dao

import app.offline.dto.LocalKlassChapterDTO

interface LocalChapterDao {
    suspend fun insertChapter(chapter : LocalKlassChapterDTO)

    suspend fun updateChapter(
        ticketKey : String?,
        chapterOrder : Int,
        chapterKey : String?,
        chapterTitle : String?,
    )

    suspend fun findChapter(
        ticketKey : String?,
        chapterKey : String?,
    ): Any?

    suspend fun getChapters(ticketKey : String?): MutableList<LocalKlassChapterDTO?>?

    suspend fun deleteLessonKeys(
        ticketKey : String?,
        chapterKey : String?,
        lessonKeys : List<String?>?,
    )

    suspend fun insertChapterWithLessons(chapter: LocalKlassChapterDTO,)

    // Updates the chapter row if it already exists, otherwise inserts it; lessons are left untouched.
    suspend fun insertOrUpdateWithOutLessons(chapter : LocalKlassChapterDTO) {
        // Any non-null result counts as an existing row; the value itself is not used.
        val exists = findChapter(
            chapter.ticketKey,
            chapter.chapterKey,
        )
        if (exists != null) {
            // Only order and title are passed, along with the two keys that pick the row.
            updateChapter(
                chapter.ticketKey,
                chapter.chapterOrder,
                chapter.chapterKey,
                chapter.chapterTitle,
            )
        } else {
            insertChapter(chapter)
        }
    }
}

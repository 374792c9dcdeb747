/*
 * Sorts local chapters by ascending chapterOrder; compareValues would put a null order before any
 * value.
 */
package app.data.download

import app.offline.dto.LocalKlassChapterDTO

class ChapterOrderComparator : Comparator<LocalKlassChapterDTO> {
    override fun compare(o1: LocalKlassChapterDTO, o2: LocalKlassChapterDTO): Int {
        return compareValues(o1.chapterOrder, o2.chapterOrder)
    }
}

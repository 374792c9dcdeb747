/*
 * Issues a klass ticket through the port using the course ticket key and the item's key4. It
 * returns the item that CourseCurriculumKlassItem.withKlassTicketKey builds from the original item
 * and the issued key. Any exception, including one from the port, is rethrown as an ItemError
 * tagged with the item's key.
 */
package app.course2

import app.remote.api.VideoUpdater
import app.curriculum2.CourseCurriculumKlassItem
import error.ItemError
import app.ui.course.key4
import port.CourseCurriculumPort

class IssueCourseCurriculumItemService(
    private val courseCurriculumPort: CourseCurriculumPort
) : VideoUpdater {
    override suspend fun saveEntry(
        key: String,
        item: CourseCurriculumKlassItem
    ): CourseCurriculumKlassItem {
        return try {
            when (item) {
                is CourseCurriculumKlassItem -> {
                    val klassTicketKey = courseCurriculumPort.issue(
                        courseTicketKey = key,
                        klassKey = item.key4
                    )
                    CourseCurriculumKlassItem.withKlassTicketKey(item, klassTicketKey)
                }
                else -> throw IllegalArgumentException(
                    "Unsupported course curriculum item type"
                )
            }
        } catch (cause: Exception) {
            throw ItemError(item.key, cause)
        }
    }
}

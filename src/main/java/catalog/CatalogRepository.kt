package catalog

import app.data.download.LessonFlow
import app.data.download.LessonListByTicketFlow
import app.data.download.LessonListFlow
import lesson2.DownloadState
import model.CourseUpdate
import java.util.Date

interface CatalogRepository {
    fun getLessonList(courseId: String): LessonListFlow
    fun getNextLesson(courseId: String): LessonFlow
    /**
     * Suspending operations report only success or failure as ResultValue<Unit>; data is read
     * through the getters above.
     */
    suspend fun refreshLessonList(courseId: String): ResultValue<Unit>
    suspend fun updateLessonList(courseId: String, update: CourseUpdate): ResultValue<Unit>
    suspend fun downloadCourse(courses: ArrayList<*>): ResultValue<Unit>
    suspend fun refreshCourse(): ResultValue<Unit>

    /**
     * Returns the course with the given id.
     *
     * @param courseId The unique identifier of the course to observe.
     * @return The course as an instance of LessonListByTicketFlow.
     */
    fun getCourse(courseId: String): LessonListByTicketFlow

    /**
     * Unlike the other suspending operations, this returns no ResultValue, so failures can only
     * surface as exceptions.
     */
    suspend fun updateRating(
        courseId: String,
        position: Long,
        evidenceType: DownloadState,
        lessonId: String,
        rating: Float
    )

    /**
     * index may be null; its Int keys map to String values.
     */
    suspend fun refreshCourseList(innerCourseId: String, index: Map<Int, String>?): ResultValue<Unit>

    /**
     * Extends the due date of the course identified by `id` to `instant`.
     *
     * @param id The unique identifier of the course whose due date needs to be extended.
     * @param instant The new due date to be set for the course.
     * @return The outcome of the operation.
     */
    suspend fun extendCourseDueDate(id: String, instant: Date): ResultValue<Unit>
}

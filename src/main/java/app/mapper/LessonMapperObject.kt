package app.mapper

import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseChapter
import lesson2.Lesson

object LessonMapper {
    fun toLesson(response: ResponseChapter.ResponseLesson): Lesson = response.toLesson()
}

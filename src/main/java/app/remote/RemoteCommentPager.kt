package app.remote

import app.klass.model.OnlineGalvaVik
import i20.n0_2
import lesson2.Lesson
import lesson2.LessonConsumption

interface RemoteCommentPager {
    /**
     * None of these members suspend; paging comes back as n0_2.
     */
    fun pageComments(room: OnlineGalvaVik): n0_2<*>
    fun reportComment(comment: Lesson)
    fun subscribe(controller: LessonConsumption)
}

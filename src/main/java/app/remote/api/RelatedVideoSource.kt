package app.remote.api

import app.galsano.CourseTicketDetail
import app.curriculum2.CurriculumItem

 interface  RelatedVideoSource
{
    // An empty list means the course has no curriculum yet.
    suspend fun fetchRelated(CourseTicketDetail: CourseTicketDetail): List<CurriculumItem>
}

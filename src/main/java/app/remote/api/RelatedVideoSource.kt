package app.remote.api

import app.galsano.GalsaNoDetail
import app.curriculum2.CurriculumItem

 interface  RelatedVideoSource
{
    // An empty list means the course has no curriculum yet.
    suspend fun fetchRelated(GalsaNoDetail: GalsaNoDetail): List<CurriculumItem>
}

package app.remote.api

import app.galsano.GalsaNoDetail
import app.curriculum2.CurriculumItem

 interface  RelatedVideoSource
{
    // A null result is distinct from an empty list; callers handle both.
    suspend fun fetchRelated(GalsaNoDetail: GalsaNoDetail): List<CurriculumItem>?
}

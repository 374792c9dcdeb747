package com.melroren.qube.data.network.retrofit.api.inventory.response

import galsano.CurriculumType
import app.curriculum2.CourseCurriculumKlassItem
import app.curriculum2.CourseCurriculumUnsupportedItem
import app.curriculum2.CurriculumItem
import ge.q_2
import ge.r_2
import he.b_2
import java.time.ZonedDateTime
import java.util.Date

data class ResponseGalsaNoCurriculum(
    @b_2("items") val items: List<ResponseGalsaNoCurriculumItem>
){
    data class ResponseGalsaNoCurriculumItem(
        @b_2("key") val key: String,
        @b_2("type") val type: String,
        @b_2("title") val title: String,
        @b_2("contents") val contents: r_2
    ){
       fun toCourseCurriculumItem(): CurriculumItem {
           // Only the exact, case-sensitive string "KLASS" maps to KLASS. Any other value,
           // including lowercase or new types, falls back to UNSUPPORTED instead of failing.
           val curriculumType = if(this.type == "KLASS") CurriculumType.KLASS else CurriculumType.UNSUPPORTED
           return when(curriculumType){
               CurriculumType.KLASS -> {
                   // start and end are both read from the same period object. Each is null when
                   // its element is a q_2.
                   val startElement = contents.s("period").g().s("start")
                   val endElement = contents.s("period").g().s("end")
                   val start = if (startElement is q_2) null else startElement.k() // ZonedDateTime 으로 파싱되는 ISO-8601 형식임.
                   val end = if (endElement is q_2) null else endElement.k() // ZonedDateTime 으로 파싱되는 ISO-8601 형식임.
                   val klassId = contents.s("klassId").h()
                   // klassTicketKey is likewise null when its element is a q_2, so a missing
                   // ticket is not an error.
                   val klassTicketKey = if (contents.s("klassTicketKey") is q_2) null else contents.s("klassTicketKey").k()
                   val progressRate = contents.s("progressRate").d()
                   val progressDecimalRate: String = contents.s("progressDecimalRate").k()
                   val isComplete: Boolean = contents.s("isComplete").a()
                   val hasCompletionTarget: Boolean = contents.s("hasCompletionTarget").a()

                   // ZonedDateTime.parse throws DateTimeParseException on text without an offset
                   // or zone. Date.from keeps only the instant and drops the zone.
                   CourseCurriculumKlassItem(
                       key = this.key,
                       type = CurriculumType.KLASS,
                       title = this.title,
                       klassId = klassId,
                       klassTicketKey = klassTicketKey,
                       start = start?.let { Date.from(ZonedDateTime.parse(it).toInstant()) },
                       end = end?.let { Date.from(ZonedDateTime.parse(it).toInstant()) },
                       progressRate = progressRate,
                       progressDecimalRate = progressDecimalRate,
                       isComplete = isComplete,
                       hasCompletionTarget = hasCompletionTarget
                   )
               }
               else -> {
                   // Unsupported items keep only key, type and title. Their contents are never
                   // read.
                   CourseCurriculumUnsupportedItem(
                       key = this.key,
                       type = CurriculumType.UNSUPPORTED,
                       title = this.title
                   )
               }
           }
       }
    }
}

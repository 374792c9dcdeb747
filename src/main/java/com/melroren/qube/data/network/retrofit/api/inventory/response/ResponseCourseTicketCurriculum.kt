/*
 * Turns a curriculum response into domain curriculum items. Gson fills the items list, but each
 * item's contents stays a raw JsonObject. toCourseCurriculumItem reads that object by hand, so
 * which fields it needs depends on the item's type.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.galsano.CourseTicketType as CurriculumType
import app.curriculum2.CourseCurriculumKlassItem
import app.curriculum2.CourseCurriculumUnsupportedItem
import app.curriculum2.CurriculumItem
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import java.util.Date

data class ResponseCourseTicketCurriculum(
    @SerializedName("items") val items: List<ResponseCourseTicketCurriculumItem>
){
    /**
     * One curriculum entry. Key, type and title are shared by every type, while the shape of
     * contents varies with type.
     */
    data class ResponseCourseTicketCurriculumItem(
        @SerializedName("key") val key: String,
        @SerializedName("type") val type: String,
        @SerializedName("title") val title: String,
        @SerializedName("contents") val contents: JsonObject
    ){
       fun toCourseCurriculumItem(): CurriculumItem {
           // Only the exact, case-sensitive string KLASS selects the class branch. Any other
           // value, such as klass or an empty type, yields an unsupported item.
           val curriculumType = if(this.type == "KLASS") CurriculumType.KLASS else CurriculumType.UNSUPPORTED
           return when(curriculumType){
               CurriculumType.KLASS -> {
                   // start and end are both read from the same period object. Each is null when
                   // its element is a JsonNull.
                   val startElement = contents.get("period").getAsJsonObject().get("start")
                   val endElement = contents.get("period").getAsJsonObject().get("end")
                   val start = if (startElement is JsonNull) null else startElement.asString // ZonedDateTime 으로 파싱되는 ISO-8601 형식임.
                   val end = if (endElement is JsonNull) null else endElement.asString // ZonedDateTime 으로 파싱되는 ISO-8601 형식임.
                   // These fields must be present, because get returns null for an absent key and
                   // reading a value from it throws. Start, end and klassTicketKey become null
                   // only for an explicit JSON null, not for a missing key.
                   val klassId = contents.get("klassId").asLong
                   // klassTicketKey is likewise null when its element is a JsonNull, so a missing
                   // ticket is not an error.
                   val klassTicketKey = if (contents.get("klassTicketKey") is JsonNull) null else contents.get("klassTicketKey").asString
                   val progressRate = contents.get("progressRate").asFloat
                   val progressDecimalRate: String = contents.get("progressDecimalRate").asString
                   val isComplete: Boolean = contents.get("isComplete").asBoolean
                   val hasCompletionTarget: Boolean = contents.get("hasCompletionTarget").asBoolean

                   // Start and end keep their offset and are stored as the matching instant, so
                   // 09:00 at +09:00 becomes 00:00 UTC. A string without an offset makes
                   // ZonedDateTime.parse throw.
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
                   // Contents is ignored here, and type is always UNSUPPORTED whatever the raw
                   // type string was.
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

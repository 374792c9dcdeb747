/*
 * Attendance summary: key, title, attendee count and permitted classes, each with an id and title.
 */
package attendance

/**
 * 클래스의 출석 요약 정보.
 */
data class Attendance(
    val key: String,
    val title: String,
    val attendeeCount: Int,
    val permittedKlasses: List<PermittedKlasses>,
) {
    data class PermittedKlasses(
        val id: Long,
        val title: String,
    )
}

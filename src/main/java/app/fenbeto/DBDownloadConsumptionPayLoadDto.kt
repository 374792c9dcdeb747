/*
 * Payload with event type, platform type and a nullable failure reason.
 */
package app.fenbeto

data class DBDownloadConsumptionPayLoadDto(
    val eventType: String, // 다운로드 액션
    val failureReason: String?,
    val platformType: String,
)

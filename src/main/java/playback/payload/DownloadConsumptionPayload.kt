package playback.payload

/** One step of a lesson download, as a consumption event. */
data class DownloadConsumptionPayload(
    val eventType: Action,
    val failureReason: String? = null,
    val platformType: String = "ANDROID",
) : ConsumptionPayload() {
    enum class Action {
        START,
        COMPLETE,
        FAILURE,
    }
}

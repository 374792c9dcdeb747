package consumption

/** Kind of a consumption event, sent and stored by name. */
enum class EventType {
    PLAY,
    DOWNLOAD,
    ATTACHMENT_DOWNLOAD,
}

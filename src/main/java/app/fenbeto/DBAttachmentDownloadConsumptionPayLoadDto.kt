/*
 * Data class payload holding one attachment id; equality compares that id.
 */
package app.fenbeto

data class DBAttachmentDownloadConsumptionPayLoadDto(
    val attachmentId: String
)

/*
 * Consumption payload carrying only the id of an attachment.
 */
package playback.payload

data class AttachmentDownloadPayLoad(
    val attachmentId: String,
) : ConsumptionPayload()

/*
 * Holds a user's feedback; toString prints every field, including the sender's email.
 */
package feedback

data class FeedbackReport(
    val senderName: String,
    val senderEmail: String,
    val report: String
) {
    override fun toString(): String =
        "FeedBack(senderName=$senderName, senderEmail=$senderEmail, report=$report)"
}

/*
 * Pairs an attachment's display name with the handler called when it is clicked.
 */
package board

data class BoardAttachmentUiModel(
    val name: String,
    val onClick: () -> Unit,
) {

}

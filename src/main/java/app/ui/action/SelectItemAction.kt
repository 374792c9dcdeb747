/*
 * Binds one attachment to a click reference, so a no-argument callback can pass it on.
 */
package app.ui.action

import app.board.BoardAttachment
import app.board2.AttachmentClickReference

class SelectItemAction(
    val onSelect: AttachmentClickReference,
    val item: BoardAttachment
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}

package app.board2

import app.board.BoardAttachment

/** What a tap on one of a post's attachments runs. */
typealias AttachmentClickReference = (BoardAttachment) -> Unit

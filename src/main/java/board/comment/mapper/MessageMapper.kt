/*
 * Maps a BoardComment into the UI model for a comment row. It picks a display date string and
 * wraps the edit and delete callbacks so they receive this comment.
 */
package board.comment.mapper

import app.util.TextStyleDefaults
import board.comment.ui.BoardItemCommentUiModel
import app.boardcomment.BoardComment
import java.time.ZonedDateTime

internal fun BoardComment.toMessageItem(
    onClickUpdateCallback: (BoardComment) -> Unit,
    onClickDeleteCallback: (BoardComment) -> Unit,
): BoardItemCommentUiModel = run {

    // Dates are converted into the device's zone, so "today" means the local calendar day.
    val now = ZonedDateTime.now()

    val createAt = createdAt.toInstant().atZone(now.zone).toLocalDate()
    // Null when the comment was never edited, so isSameUpdateDay is then false.
    val updateAt = updatedAt?.toInstant()?.atZone(now.zone)?.toLocalDate()
    val localToday = ZonedDateTime.now().toLocalDate()

    val isSameCreateDay = createAt == localToday
    val isSameUpdateDay = updateAt == localToday

    BoardItemCommentUiModel(
        key = key,
        editor = editor.name,
        profileImage = editor.profileImage,
        contents = contents,
        // Shows the update time if edited, otherwise the creation time; time only for today, else the date
        date = when {
            // An edit made today shows only hours and minutes; an earlier edit shows the full
            // date.
            updatedAt != null && isSameUpdateDay -> TextStyleDefaults.formatDate("HH:mm", updatedAt!!)
            updatedAt != null -> TextStyleDefaults.formatDate("yyyy.MM.dd", updatedAt!!)
            // An unedited comment uses createdAt, with the same rule: time for today, otherwise
            // the date.
            isSameCreateDay -> TextStyleDefaults.formatDate("HH:mm", createdAt)
            else -> TextStyleDefaults.formatDate("yyyy.MM.dd", createdAt)
        },
        isVisibleMoreIcon = isMine,
        onClickUpdate = { onClickUpdateCallback(this) },
        onClickDelete = { onClickDeleteCallback(this) },
    )
}

package screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

// The comment list screen names the comment row, editor and empty text's parameters in its own words.

@Composable
internal fun CommentItem(
    modifier: Modifier,
    commentValue: String,
    dateValue: String,
    displayNameValue: String,
    profileImageUrl: String,
    isVisibleMoreIcon: Boolean,
    moveMoreOptionRoot: () -> Unit,
    moveUpdateRoot: () -> Unit,
) = app.comment.CommentItem(
    modifier = modifier, contents = commentValue, date = dateValue, editor = displayNameValue, profileImage = profileImageUrl,
    showMenu = isVisibleMoreIcon, onClickDelete = moveMoreOptionRoot, onClickUpdate = moveUpdateRoot,
)

@Composable
internal fun showReviewInput(
    modifier: Modifier,
    valueUpdateModel: String,
    isRegisterEnabled: Boolean,
    onUpdateChange: (String) -> Unit,
    onClickCancel: () -> Unit,
    onClickRegister: () -> Unit,
    paddingValues: String?,
    visibleNumericInfo: Boolean,
    visibleRegisterText: Boolean,
    focusRequester: FocusRequester,
) = app.comment.showReviewInput(
    modifier = modifier, value = valueUpdateModel, isReviewEditable = isRegisterEnabled, onValueChange = onUpdateChange,
    onClickUpdateModelCancel = onClickCancel, onClickRegister = onClickRegister, avatarUrl = paddingValues,
    isEdit = visibleNumericInfo, isUpdateMode = visibleRegisterText, editorFocusRequester = focusRequester,
)

@Composable
internal fun DataCaseSection(titleValue: String) = app.datacase.DataCaseSection(text = titleValue)

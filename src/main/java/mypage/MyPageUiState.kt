package mypage

import app.profile.ProfileUiModel

/**
 * My page: the profile card, the rows the tenant's features allow, the version row and the menu actions.
 * [loading] holds whether the store has a newer version (null until the check returns).
 */
data class MyPageUiState(
    val useQnA: Boolean,
    val showQrCheckin: Boolean,
    val profileUiModel: ProfileUiModel?,
    val versionText: String,
    val loading: Boolean?,
    val onClickMyQuestion: () -> Unit,
    val onClickNotice: () -> Unit,
    val onClickFeedback: () -> Unit,
    val onClickManageAccount: () -> Unit,
    val onClickLogout: () -> Unit,
    val onClickQrcode: () -> Unit,
) {
    // The names the screen reads.
    val printName: ProfileUiModel? get() = profileUiModel
    val isMyQuestionVisible: Boolean get() = useQnA
    val onMyQuestionClick: () -> Unit get() = onClickMyQuestion
    val isQrCheckInVisible: Boolean get() = showQrCheckin
    val onQrCheckInClick: () -> Unit get() = onClickQrcode
    val version: String get() = versionText
    val isUpdateAvailable: Boolean? get() = loading
    val onUpdateClick: () -> Unit get() = onClickNotice
    val onUserFeedbackClick: () -> Unit get() = onClickFeedback
    val onAccountManagementClick: () -> Unit get() = onClickManageAccount
    val onLogoutClick: () -> Unit get() = onClickLogout
}

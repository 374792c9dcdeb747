/*
 * Shows a ShowingAnnouncement's title and message in a single-button dialog that cannot be
 * dismissed by tapping outside. Its localized OK button passes the announcement's key back through
 * the state's onClick.
 */
package app.intro.ui

import announcement.ui.AnnouncementState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.alert.SingleButtonAlertDialog
import androidx.compose.ui.res.stringResource
import com.melroren.qube.R

@Composable
fun OfflineContent(uiState: AnnouncementState.ShowingAnnouncement) {
    SingleButtonAlertDialog(
        title = uiState.announcement.title,
        message = uiState.announcement.message,
        cancelable = false,
        positiveButtonLabel = stringResource(R.string.button_ok),
        positiveButtonOnClick = remember(uiState) {
            {
                // The enclosing lambda is remembered per uiState, so a new click handler is
                // created only when the state object changes.
                uiState.onClick(uiState.announcement.key)
            }
        }
    )
}

/*
 * Draws the splash layout from an IntroViewModel's state flow and layers state-specific dialogs or
 * navigation on top of it. The uiState is collected as Compose state, so each new state recomposes
 * both the background Box and the trailing when. That when picks the error dialog, initialized
 * navigation, blank screen or announcement dialog, and adds nothing for any other state. The logo
 * animation reports its end back to the view model, and a separate main-event flag can also show
 * the in-app update screen.
 */
package app.intro.ui

import announcement.ui.AnnouncementState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.context.findActivity
import app.intro.ui2.IntentDataDebugScreen
import app.intro.ui2.IntroProgress
import app.intro.ui2.SplashIcon
import app.update.show as InAppUpdateScreen
import feature.intro.viewmodel.IntroViewModel
import ui.theme.ThemeDefaults

/**
 * 처음 보여지는 스플래시 화면
 */
@Composable
fun SplashScreen(viewModel: IntroViewModel) {
    // The activity's intent is handed to the debug overlay below.
    val activity = LocalContext.current.findActivity()
    val uiState by viewModel.uiState.collectAsState()

    // 앱 업데이트 이벤트를 처리합니다.
    val inAppUpdate = viewModel.collectMainEvents()
    // The update screen is composed only while the returned state holds true, and reading it here
    // makes this function recompose when it flips.
    if (inAppUpdate.value) {
        InAppUpdateScreen()
    }

    // content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeDefaults.current.container)
    ) {

        IntentDataDebugScreen(
            modifier = Modifier.align(
                alignment = Alignment.BottomStart,
            ),
            activity.intent,
            uiState,
        )
        // The icon is hidden for Idle. For states without a tenant logo branch below, it is still
        // shown but with a null logo.
        if (uiState !is AnnouncementState.Idle) {
            SplashIcon(modifier = Modifier.align(
                alignment = Alignment.Center,
            ), logo = when (val state = uiState) {
                is AnnouncementState.Initializing -> state.tenantLogo
                is AnnouncementState.Initialized -> state.tenantLogo
                is AnnouncementState.ShowingAnnouncement -> state.tenantLogo
                is AnnouncementState.Error -> state.tenantLogo
                else -> {
                    null
                }
            }, onAnimationFinished = viewModel::onSplashAnimationFinished)
        }

        // The progress indicator is drawn for every state, 32 dp above the bottom edge.
        IntroProgress(modifier = Modifier
            .align(
                alignment = Alignment.BottomCenter,
            )
            .padding(bottom = 32.dp))

    }

    // events
    when (uiState) {
        is AnnouncementState.Error -> ErrorContent(uiState = uiState as AnnouncementState.Error)
        is AnnouncementState.Initialized -> IntroInitializedScreen(uiState = uiState as AnnouncementState.Initialized)
        is AnnouncementState.Initializing -> BlankScreen()
        is AnnouncementState.ShowingAnnouncement -> OfflineContent(uiState = uiState as AnnouncementState.ShowingAnnouncement)
        else -> {}
    }
}

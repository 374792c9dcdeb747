/*
 * Shows the downloaded offline content under a toolbar and help banner that hide and reappear as
 * the list scrolls. The view model's uiState picks loading, empty or content, and any emission on
 * eventFlow2 restarts the app. The scroll position goes through snapshotFlow into
 * ScrollStateCollector, which sets showFlag to drive the AnimatedVisibility. The measured height
 * of the toolbar column is stored in scrollIndex, which both the collector and UiStateContent2
 * read. Tapping the banner sets showBanner, which opens the support sheet.
 */
package app.lazyitems

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.alertdialog.RegisterEvent as registerEvent
import app.notificationbanner.NotificationBanner
import app.offline.state.UiState as OfflineDownloadedUiState
import app.theme.screenBackgroundColor
import app.theme.toolbarBackgroundColor
import app.toolbar2.Toolbar
import question.ui.OfflineSupportSheet
import app.ui.util.dpToPx
import app.ui.util.localizedString
import com.melroren.qube.R
import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun OfflineDownloadedScreen() {
    val context = LocalContext.current

    // ── Toolbar and support sheet state ──────────────────────────────────────
    val showBanner = remember { mutableStateOf(false) }
    // Holds the toolbar column's height in pixels, written by ScrollIndexUpdater, not a list
    // index.
    val scrollIndex = remember { mutableStateOf(0) }
    // Starts true so the toolbar is visible on first composition.
    val showFlag = remember { mutableStateOf(true) }

    val listState = rememberLazyListState()
    // Minimum scroll distance before the toolbar visibility changes
    val threshold = dpToPx(5)

    // The view model is resolved through Hilt's hiltViewModel, imported here under the name
    // viewModel.
    val viewModel: OfflineDownloadedViewModel = viewModel()

    // Register for view model events
    viewModel.registerEvent()

    val uiState by viewModel.uiState.collectAsState()

    // View event → Activity side effect
    LaunchedEffect(Unit) {
        // The emitted value is ignored: every event restarts the app, and collectLatest drops a
        // pending handler if a newer event arrives.
        viewModel.eventFlow2.collectLatest {
            restartApp(context)
        }
    }

    // Show the toolbar near the top or when scrolling up, hide it when scrolling down
    LaunchedEffect(listState) {
        // These holders live for the life of this effect, so each emission is compared with the
        // previous one; starting at 0,0 treats the list as at the top.
        val previousIndex = IntRef(0)
        val previousOffset = IntRef(0)
        // snapshotFlow re-reads index and offset whenever either changes and emits only pairs that
        // differ from the last one.
        snapshotFlow(ScrollPositionSupplier(listState))
            .collect(ScrollStateCollector(previousIndex, previousOffset, threshold, scrollIndex, showFlag))
    }

    // ── Screen ───────────────────────────────────────────────────────────────
    Box(modifier = Modifier.background(screenBackgroundColor())) {
        when (val state = uiState) {
            // Nothing is drawn while loading, but the toolbar still shows above.
            OfflineDownloadedUiState.Loading -> Unit
            OfflineDownloadedUiState.Empty   -> OfflineEmptyState(Modifier.fillMaxSize())
            is OfflineDownloadedUiState.Content ->
            UiStateContent2(
                Modifier.fillMaxSize(),
                state,
                listState,
                scrollIndex.value
            )
            else -> Unit
        }

        // Placed after the content in the Box so the toolbar and banner overlay the list, aligned
        // to the top.
        AnimatedVisibility(
            visible = showFlag.value,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // The remembered updater keeps one callback instance across recompositions, and it
            // reports height whenever the banner or toolbar changes size.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged(remember { ScrollIndexUpdater(scrollIndex) })
                    .align(Alignment.TopCenter)
            ) {
                Toolbar(
                    modifier = Modifier.fillMaxWidth().background(toolbarBackgroundColor()),
                    title = R.string.toolbar_downloaded.localizedString()
                )
                // The remembered ShowFlagSetter sets showBanner to true, which opens the support
                // sheet below.
                NotificationBanner(
                    modifier = Modifier.fillMaxWidth(),
                    icon = painterResource(R.drawable.help_32),
                    text = R.string.notification_banner_state_offline_title.localizedString(),
                    onClick = remember { ShowFlagSetter(showBanner) }
                )
            }
        }

        // Support sheet
        if (showBanner.value) {
            // Only onDismissRequest clears showBanner; pressing restart launches
            // confirmOfflineSupport in the view model's scope and leaves the sheet open.
            OfflineSupportSheet(
                onDismissRequest = { showBanner.value = false },
                onClickRestart = {
                    viewModel.scope.launch {
                        viewModel.confirmOfflineSupport()
                    }
                }
            )
        }
    }
}

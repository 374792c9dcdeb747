/*
 * Builds the ticket hide screen, a full-size box that shows one of four view states from
 * TicketHideViewModel with an animated back toolbar drawn over it. A ScrollScreenState bundles the
 * scroll state, navigation controller and back dispatcher, and it holds the toolbar's measured
 * height and visibility. The toolbar writes its height into that state, and each content branch
 * reads it back as top padding.
 */
package app.raltador

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.LocalNavController
import app.alertdialog.registerEvent
import app.state.ScrollScreenState
import app.state.ViewState
import app.toolbar.backToolbar
import ui.tickets.TicketGrid
import app.ui.button.AppButton
import app.ui.button.buttonStyle
import app.ui.button.primaryButtonColors
import app.ui.empty.EmptyContent
import app.ui.loading.LoadingContent
import app.datacase.DataCaseSection
import app.ui.theme.DefaultToolbarTheme
import app.ui.util.buttonTextStyle
import app.ui.util.pxToDp
import com.melroren.qube.raltador.TicketHideViewModel

@Composable
fun TicketHideScreen() {
    // hiltViewModel returns the same instance across recompositions from the nearest
    // ViewModelStoreOwner; registerEvent runs again on every recomposition.
    val viewModel: TicketHideViewModel = hiltViewModel()
    viewModel.registerEvent()
    // collectAsState turns uiState into Compose state, so each new value recomposes the when
    // branch below.
    val state by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    val navCtrl = LocalNavController.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on all three inputs, so if any of them changes a new ScrollScreenState is built with
    // its own toolbar height and visibility.
    val scrollState2 = remember(scrollState, navCtrl, backDispatcher) {
        ScrollScreenState(
            scrollState = scrollState,
            navController = navCtrl,
            backDispatcher = backDispatcher,
        )
    }
    LaunchedEffect(scrollState2.scrollState) {
    }
    val currentTheme = DefaultToolbarTheme.current
    // The accent colour fills the whole screen behind every state, while the toolbar uses the
    // surface colour.
    val rootModifier = Modifier
        .fillMaxSize()
        .background(currentTheme.accent)
    // Box draws later children on top, so the toolbar overlays the content and the button overlays
    // the grid.
    Box(modifier = rootModifier) {
        // Binding state to s allows smart casts, which a delegated property does not.
        when (val s = state) {
            is ViewState.Error -> {
                val error = s.error
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    DataCaseSection(text = error.message, buttonText = error.label, onClick = error.onClick)
                }
            }
            is ViewState.Loading -> LoadingContent(
                Modifier.fillMaxSize().navigationBarsPadding(),
                PaddingValues(16.dp, pxToDp(scrollState2.toolbarHeight.intValue) + 16.dp, 16.dp, 48.dp),
            )
            is ViewState.Empty -> EmptyContent(
                Modifier.fillMaxSize().navigationBarsPadding(),
                s,
                PaddingValues(16.dp, pxToDp(scrollState2.toolbarHeight.intValue) + 16.dp, 16.dp, 48.dp),
            )
            is ViewState.Success -> {
                // Loading, empty and success content share one padding: 16dp at the sides, the
                // toolbar height plus 16dp at the top and 48dp at the bottom; if the height
                // converts to 56dp, the content starts 72dp down.
                TicketGrid(
                    Modifier.fillMaxSize().navigationBarsPadding(),
                    s,
                    PaddingValues(16.dp, pxToDp(scrollState2.toolbarHeight.intValue) + 16.dp, 16.dp, 48.dp),
                    scrollState2.scrollState,
                )
                val button = s.data.button
                // A 56dp button pinned to the bottom edge, whose text and action come from the
                // success data.
                AppButton(
                    modifier = Modifier.align(Alignment.BottomCenter).height(56.dp).fillMaxWidth(),
                    text = button.text,
                    colors = primaryButtonColors(),
                    style = buttonStyle(PaddingValues(16.dp)),
                    textStyle = buttonTextStyle(),
                    onClick = button.onClick,
                    testTag = "downloaded_delete_button",
                )
            }
            else -> Unit
        }
        // Clicking the toolbar's back arrow passes the back press to the dispatcher; when there is
        // no dispatcher owner, the click does nothing.
        AnimatedVisibility(
            visible = scrollState2.isToolbarVisible.value,
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // The measured toolbar height is used as the top padding of the content
            backToolbar(
                Modifier
                    .fillMaxWidth()
                    .background(DefaultToolbarTheme.current.surface)
                    .onSizeChanged { scrollState2.toolbarHeight.intValue = it.height },
                { scrollState2.backDispatcher?.onBackPressed() },
            )
        }
    }
}

/*
 * Shows a package detail page that switches between a loading skeleton, a video grid and an error
 * view according to the view model's UI state, with a floating toolbar and a pull-to-refresh
 * indicator drawn over it. A view model built from the package and transaction keys is kept in a
 * remembered store holder, and its state flow drives recomposition. A separate screen-state object
 * holds the scroll, refresh and back-dispatch state and is started in an effect. It decides
 * whether the toolbar is visible, and the toolbar reports its height back into it. Pulling down
 * reloads the view model through the refresh state, whose nested-scroll connection is attached to
 * the root box.
 */
package packagedetail

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.progress.rememberRefreshState as rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import packagedetail.state.PackageDetailScreenState
import packagestate.PackageDetailUiState
import packagedetail.viewmodel.PackageDetailViewModel
import packagedetail.viewmodel.PackageViewModelCreatorProvider
import packagedetail.viewmodel.PackageViewModelFactory
import packagedetail.viewmodel.ViewModelStoreHolder
import app.context.findActivity
import ui.theme.TextStyleDefaults.entryPoint
import app.videoplayer.grid.VideoGrid
import app.alertdialog.registerEvent
import app.ui.components3.StateContent
import app.ui.theme.LocalAppColors

/**
 * Package Detail Screen with reactive event handling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PackageDetailScreen(
    packageKey: String,
    transactionKey: String
) {
    // ViewModel setup
    val context = LocalContext.current
    val activity = context.findActivity()
    val iPackageViewModelCreatorProvider = entryPoint(PackageViewModelCreatorProvider::class.java, activity)
    val viewModelFactory = iPackageViewModelCreatorProvider.getFactory()

    // Remembered so that every recomposition passes the same store owner to viewModel(), which
    // looks up the view model in that owner's store rather than the activity's.
    val storeHolder = remember { ViewModelStoreHolder() }
    // Built again on every recomposition, but viewModel() only calls a factory when the store has
    // no view model yet, so the keys that count are the ones present when the view model is first
    // created.
    val factory = PackageViewModelFactory(
        factory = viewModelFactory,
        packageKey = packageKey,
        transactionKey = transactionKey
    )

    val viewModel: PackageDetailViewModel = viewModel(
        viewModelStoreOwner = storeHolder,
        factory = factory
    )

    registerEvent(viewModel)

    // Collect state
    val state by viewModel.uiState.collectAsState()

    val scrollState = rememberScrollState()
    // Both states are remembered, so they keep their identity across recompositions and the keyed
    // remember below does not rebuild the screen state each time.
    val pullToRefreshState = rememberPullToRefreshState()

    // Back dispatcher used by the toolbar's back button
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Initialize pageViewModel with dependencies
    val pageViewModel = remember(scrollState, pullToRefreshState, dispatcher) {
        PackageDetailScreenState(
            scrollState = scrollState,
            pullToRefreshState = pullToRefreshState,
            backDispatcher = dispatcher
        )
    }

    // Start the screen state's work, restarted when the scroll state changes
    LaunchedEffect(pageViewModel.scrollState) {
        // Passes the effect's coroutine scope, so coroutines started in it are cancelled when
        // scrollState changes or the screen leaves composition.
        pageViewModel.launch(this)
    }

    // Reload the view model when pull-to-refresh is triggered
    val eventCommand = pageViewModel.pullToRefreshState
    // While the indicator reports refreshing, an effect starts the refresh, reloads the view model
    // and ends the refresh, in that order, once per pull.
    when {
        eventCommand.isRefreshing -> {
            // Keyed on Unit, so recompositions during a refresh don't restart it. When
            // isRefreshing turns false, this branch and its effect leave composition, and the next
            // pull starts a fresh effect.
            LaunchedEffect(Unit) { eventCommand.startRefresh()
            viewModel.reload()
            eventCommand.endRefresh() }
        }
    }

    // Main content
    Box(modifier = Modifier
        .fillMaxSize()
        .background(LocalAppColors.current.background)
        .nestedScroll(eventCommand.nestedScrollConnection)) {
        // Copied to a local so the branches can smart-cast it, which the delegated state property
        // does not allow. Any other state draws nothing beneath the toolbar and indicator.
        when (val currentState = state) {
            is PackageDetailUiState.Loading -> {
                LoadingSkeleton(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp)
                )
            }

            is PackageDetailUiState.Content -> {
                VideoGrid(
                    modifier = Modifier.fillMaxSize(),
                    uiState = currentState,
                    scrollState = pageViewModel.scrollState,
                    contentPadding = PaddingValues(16.dp)
                )
            }

            is PackageDetailUiState.Error -> {
                val error = currentState.error
                // A null message is shown as an empty string, and the retry button's visibility
                // and action come straight from the error.
                PackageErrorState(
                    modifier = Modifier.fillMaxSize(),
                    message = error.message ?: "",
                    showRetry = error.showRetry,
                    onRetry = error.onRetry
                )
            }

            else -> {}
        }

        // Floating toolbar (visibility controlled by pageViewModel)
        AnimatedVisibility(
            visible = pageViewModel.showToolbar.value,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // Each size change writes the measured height in pixels into the screen state's
            // toolbarHeight. Back clicks do nothing when no back dispatcher owner is present.
            CourseDetailToolbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.container)
                    .onSizeChanged { pageViewModel.toolbarHeight.intValue = it.height },
                onBackClick = { pageViewModel.backDispatcher?.onBackPressed() }
            )
        }

        // Pull-to-refresh indicator
        StateContent(
            modifier = Modifier.align(Alignment.TopCenter),
            state = eventCommand
        )
    }
}

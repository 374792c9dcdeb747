/*
 * Shows a downloaded lesson offline. It builds a view model keyed by the ticket and lesson keys,
 * collects its ui state, and renders an error text, a loading indicator or the lesson content.
 * While composed, it also drives full-screen mode and orientation through a disposable effect.
 * That effect is keyed on the visibility flag the screen provides to its children, so each flip of
 * the flag undoes the previous setup before applying the new one.
 */
package app.download.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.context.findActivity
import app.license.findActivity as findLicenseActivity
import app.ui.theme.LocalQubeTypography
import app.ui.theme.VisibilityState
import app.viewmodel.viewModelComposable
import app.viewmodel.viewModelStoreOwner
import app.alertdialog.registerEvent
import navigation.NavigationBarPadding
import textstyle.TextStyleDefaults
import melvovo.viewmodel.FactoryProvider
import melvovo.viewmodel.OfflineKlassRoomViewModel
import melvovo.viewmodel.ViewModelProviderFactory
import lesson.LessonResult as LessonUiState

@Composable
fun DownloadScreen(ticketKey: String, initialDownloadedLessonKey: String) {
    val visibilityState = remember {
        VisibilityState()
    }
    CompositionLocalProvider(
        LocalQubeTypography provides visibilityState
    ) {
        val context = LocalContext.current
        val activity = context.findActivity()
        val view = activity.window.decorView
        // Reading value during composition subscribes to the flag, so a change recomposes this
        // screen and re-keys the effect below; the cast throws if visible is not a State<Boolean>.
        val isLandscape = (LocalQubeTypography.current.visible as State<Boolean>).value
        // When isLandscape changes, the previous OrientationLockHandle is disposed before the new
        // OrientationLockEffect is invoked; effect instances built on other recompositions are
        // ignored while the key stays the same.
        DisposableEffect(
            isLandscape,
            OrientationLockEffect(isLandscape, activity, view, context)
        )
        val viewModelFactory = ViewModelProviderFactory(
            (TextStyleDefaults.entryPoint(
                FactoryProvider::class.java,
                LocalContext.current.findLicenseActivity()
            ) as FactoryProvider).viewModelFactory(),
            ticketKey,
            initialDownloadedLessonKey
        )
        val viewModelStoreOwner = viewModelStoreOwner()
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners with a default factory supply their own creation extras; any other owner gets
        // CreationExtras.Empty.
        val creationExtras = when (viewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
        val viewModel = viewModelComposable(
            modelClass = OfflineKlassRoomViewModel::class.java,
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = viewModelFactory,
            extras = creationExtras
        )
        registerEvent(viewModel, null)
        // The state is collected as Compose state, so each new emission recomposes the box below.
        val collectAsState = viewModel.uiState.collectAsState()
        val uiState = collectAsState.value
        Box(
            modifier = Modifier.fillMaxSize().background(
                color = NavigationBarPadding.backgroundColor()
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Any state other than Error, Loading or Success leaves the box showing only its
            // background colour.
            when (uiState) {
                is LessonUiState.Error -> Text(uiState.error, Modifier.align(Alignment.Center))
                LessonUiState.Loading -> LoadingIndicator(Modifier.fillMaxSize())
                is LessonUiState.Success -> LessonContent(
                    modifier = Modifier.fillMaxSize(),
                    uiState = uiState
                )
                else -> {}
            }
        }
    }
}

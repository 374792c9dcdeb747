/*
 * Chooses which replay screen to show for a downloaded lesson. It builds a view model from the
 * hosting activity's entry point and the given lesson and classroom, then collects that model's UI
 * state. It switches on the player state on each recomposition.
 */
package app.download.lesson2

import app.alertdialog.RegisterEvent as registerEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entrypoint.getEntryPoint
import app.download4.DownloadedVideoLesson
import app.download.viewmodel.DownloadedVideoLessonViewModel
import app.download.viewmodel.DownloadedVideoLessonViewModelFactory
import app.download.viewmodel.ViewModelHolder
import app.klass.model.OfflineKlassRoom
import app.license.findActivity
import app.videoplayer.state.PlayerState

@Composable
fun LessonScreenContent(
  modifier: Modifier,
  offlineKlassRoom: OfflineKlassRoom,
  downloadedVideoLesson: DownloadedVideoLesson
) {
  // The assisted factory is taken from the entry point of the hosting activity.
  val assistedFactory = getEntryPoint(
    ViewModelHolder::class.java,
    findActivity(LocalContext.current)
  ).state
  // On recomposition, viewModel returns the instance already stored for this owner and key, so the
  // factory only runs on first creation and later argument changes do not reach it.
  val viewModel = viewModel<DownloadedVideoLessonViewModel>(
    factory = DownloadedVideoLessonViewModelFactory(
      assistedFactory = assistedFactory,
      downloadedVideoLesson = downloadedVideoLesson,
      offlineKlassRoom = offlineKlassRoom
    )
  )

  // Runs on every composition of this function, not just once.
  viewModel.registerEvent()

  val uiState by viewModel.uiState.collectAsState()

  // Copying into a local val allows smart casts, which the delegated property does not permit; any
  // state other than these four renders nothing.
  when (val state = uiState) {
    is PlayerState.Loading -> ReplayLoadingScreen(modifier, state)
    is PlayerState.Ended -> ReplayCompletedScreen(modifier, state)
    is PlayerState.Error -> ReplayFailedScreen(modifier, state)
    is PlayerState.Play -> ReplayScreen(modifier, state)
    else -> {}
  }
}

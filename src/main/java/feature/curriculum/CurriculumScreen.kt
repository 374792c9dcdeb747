/*
 * Hosts the curriculum screen once klass-room info is present in the local state holder. It builds
 * a CurriculumViewModel, forwards state-holder requests into the view model's flows and relays
 * view-model output back through LaunchedEffects. Finally it renders the error, idle or success
 * layout from the collected uiState.
 */
package feature.curriculum

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.registerEvent
import app.galvavik.state.LocalKlassRoomStateHolder
import app.galvavik.state.onChapterMapChanged
import app.galvavik.state.onCurrentLessonChanged
import app.galvavik.state.onOpenChapterRequest
import app.context.findActivity
import app.curriculum.CurriculumState
import app.curriculum.viewmodel.CurriculumViewModel
import app.curriculum.viewmodel.CurriculumViewModelCreatorProvider
import app.curriculum.viewmodel.CurriculumViewModelFactory
import textstyle.TextStyleDefaults.entryPoint as loadEntryPoint
import app.ui.util.testTag

@Composable
fun KlassRoomCurriculumScreen(
  modifier: Modifier,
  contentPadding: PaddingValues = PaddingValues(0.dp),
) {
  val klassRoomStateHolder = LocalKlassRoomStateHolder.current
  // Nothing is composed while klassRoomInfo is null.
  klassRoomStateHolder.klassRoomInfo.value?.let { klassRoomInfo ->
    val creator = loadEntryPoint(
      CurriculumViewModelCreatorProvider::class.java,
      LocalContext.current.findActivity(),
    ).provideCurriculumViewModelCreator()
    val factory = CurriculumViewModelFactory(creator, klassRoomInfo)
    // viewModel() reuses any existing instance for this owner, so the factory rebuilt on each
    // recomposition is used only on first creation.
    val viewModel = viewModel<CurriculumViewModel>(factory = factory)
    viewModel.registerEvent()
    val uiState = viewModel.uiState.collectAsState().value
    // Both flows start at null, so the effects below do nothing until a first value arrives.
    val activeLessonKey = viewModel.lessonProgressTracker.collectAsState(null).value
    val chapterKey = viewModel.chapterToggleFlow.collectAsState(null).value

    // ─── Request handlers (callbacks) ─────────────────────────────────────────

    onChapterMapChanged { chapterMap ->
      viewModel.chapterEvents.tryEmit(chapterMap)
    }
    onCurrentLessonChanged { lesson ->
      viewModel.downloadStatusState.value = lesson
    }
    // Only keys not already expanded are added and announced. For example, with [a] expanded, a
    // request for b gives [a, b] and emits b, while a repeated request for a changes nothing.
    onOpenChapterRequest { chapterKey ->
      val chapterKeys = viewModel.expandedChapterKeys.value.toMutableList()
      if (chapterKey !in chapterKeys) {
        chapterKeys += chapterKey
        viewModel.chapterToggleEvents.tryEmit(chapterKey)
        viewModel.expandedChapterKeys.value = chapterKeys
      }
    }

    // ─── Side Effects (Lifecycle and Logic) ──────────────────────────────────────────────

    LaunchedEffect(chapterKey) {
      // The effect restarts only when chapterKey changes, so the same key arriving twice triggers
      // one refresh.
      if (chapterKey != null) {
        klassRoomStateHolder.refreshEvents.tryEmit(chapterKey)
      }
    }
    LaunchedEffect(activeLessonKey) {
      if (activeLessonKey != null) {
        // The lesson reported by the progress tracker becomes the selected item in the state
        // holder.
        klassRoomStateHolder.selectKlassRoomItem(activeLessonKey)
      }
    }

    // ─── UI (Stateless) ──────────────────────────────────────────────────────────
    val componentModifier = modifier.testTag("klass_room_info_curriculum_screen")
    when (uiState) {
      is CurriculumState.Error -> {
        CurriculumContent(componentModifier, uiState)
      }
      // Idle keeps an empty, tagged box in place of content.
      CurriculumState.Idle -> Box(componentModifier)
      is CurriculumState.Success -> CurriculumList(
        modifier = componentModifier,
        contentPadding = contentPadding,
        uiState = uiState,
      )
    }
  }
}

/**
 * Delegates to KlassRoomCurriculumScreen with the same arguments.
 */
@Composable
fun CurriculumScreen(
  modifier: Modifier,
  contentPadding: PaddingValues = PaddingValues(0.dp),
) = KlassRoomCurriculumScreen(modifier, contentPadding)

package app.galvavik.state

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsTracker
import app.klass.model.OnlineGalvaVik
import app.prilavel.GalvaVikPage
import com.melroren.qube.feature.galvavik.GalvaVikTab
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import lesson2.Lesson

class GalvaVikStateHolder {

    val galvaVikInfo = mutableStateOf<OnlineGalvaVik?>(null)
    val selectedGalvaVikItem = mutableStateOf<Lesson?>(null)

    /**
     * Replay of 1 gives a new collector the last emitted tab at once.
     */
    val tabEvents = MutableSharedFlow<GalvaVikTab>(
        replay = 1
    )

    val refreshEvents =
        MutableSharedFlow<Unit>(replay = 1)

    val dismissEvents =
        MutableSharedFlow<Unit>(replay = 1)

    val currentPage = mutableStateOf(GalvaVikPage.Curriculum)
    val currentPageView: State<GalvaVikPage> = currentPage

    val isSheetOpen = mutableStateOf(false)
    val isSheetOpenView: State<Boolean> = isSheetOpen

    val isFullscreen = mutableStateOf(false)

    val selectedTab = mutableStateOf<GalvaVikTab?>(null)

    /**
     * No replay and a buffer of 10, so events emitted with no collector are lost.
     */
    val sheetEvents =
        MutableSharedFlow<BottomSheetContent>(
            extraBufferCapacity = 10
        )
    val sheetEventFlow = sheetEvents.asSharedFlow()

    val pageModel = mutableStateOf<BottomSheetPageModel?>(null)

    /**
     * The sheet starts at a progress of 0.7.
     */
    val sheetProgress = mutableFloatStateOf(.7f)
    val progressEvents =
        MutableSharedFlow<Float>(replay = 1)

    val progressFlow = progressEvents.asSharedFlow()

    val errorMessage = mutableStateOf<String?>(null)

    val pendingAction = mutableStateOf<String?>(null)

    val scrollOffset = mutableLongStateOf(0L)

    /**
     * A buffer of 1 lets tryEmit succeed once while the collector is busy.
     */
    val downloadEvents =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val downloadFlow = downloadEvents.asSharedFlow()

    val retryEvents =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryFlow = retryEvents.asSharedFlow()

    val lastSelection = mutableStateOf<Pair<GalvaVikEntryType, String>?>(null)
    val lastSelectionView: State<Pair<GalvaVikEntryType, String>?> = lastSelection

    /** Read-only view of [isFullscreen] */
    val isFullscreenState: State<Boolean>
        get() = isFullscreen

    fun hasSelectedTab(): Boolean = selectedTab.value != null

    fun setCurrentPage(page: GalvaVikPage) {
        currentPage.value = page
    }

    /**
     * Each call creates a new key, so repeating the same route still changes the state.
     */
    fun showPageModel(route: String?, data: Map<String, Any>) {
        pageModel.value = BottomSheetPageModel(
            route = route,
            data = data,
        )
    }

    /**
     * Analytics is logged only when both room info and lesson are non-null; the selection is
     * always set, even to null.
     */
    fun selectGalvaVikItem(lesson: Lesson?) {
        galvaVikInfo.value?.also { info ->
            lesson?.also { item ->
                AnalyticsTracker.logLessonStart(
                    classUid = info.klassId.toString(),
                    className = info.klassTitle,
                    lessonUid = item.key,
                    lessonTitle = item.title,
                    lessonType = item.type,
                    entryPoint = "galvaVik",
                )
            }
        }

        selectedGalvaVikItem.value = lesson
    }

    /**
     * The event is logged before the flag is cleared.
     */
    fun exitFullscreen() {
        AnalyticsTracker.instance.logEvent(parameters = null, event = "fullscreen_exit")
        isFullscreen.value = false

    }
}

package app.galvavik.state

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsTracker
import app.analytics.logEvent
import app.bottomsheet.model.QuestionSheetUiModel
import app.klass.model.OnlineKlassRoom
import app.prilavel.KlassRoomPage
import com.melroren.qube.feature.galvavik.KlassRoomTab
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.player.model.PlayerRequestModel
import app.ticket5.TicketProgressRate
import lesson2.Lesson
import lesson2.LessonConsumption

class KlassRoomStateHolder {

    val klassRoomInfo = mutableStateOf<OnlineKlassRoom?>(null)
    val selectedKlassRoomItem = mutableStateOf<Lesson?>(null)

    /**
     * Replay of 1 gives a new collector the last emitted tab at once.
     */
    val tabEvents = MutableSharedFlow<Map<String, List<Lesson>>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val refreshEvents =
        MutableSharedFlow<String>(replay = 1)

    val dismissEvents =
        MutableSharedFlow<String>(replay = 1)

    val currentPage = mutableStateOf(KlassRoomPage.Curriculum)
    val currentPageView: State<KlassRoomPage> = currentPage

    val isSheetOpen = mutableStateOf(false)
    val isSheetOpenView: State<Boolean> = isSheetOpen

    val isFullscreen = mutableStateOf(false)

    val selectedTab = mutableStateOf<KlassRoomTab?>(null)

    /**
     * No replay and a buffer of 10, so events emitted with no collector are lost.
     */
    val sheetEvents =
        MutableSharedFlow<QuestionEvent>(
            extraBufferCapacity = 10
        )
    val sheetEventFlow = sheetEvents.asSharedFlow()

    val pageModel = mutableStateOf<BottomSheetPageModel?>(null)

    /**
     * The sheet starts at a progress of 0.7.
     */
    val sheetProgress = mutableFloatStateOf(.7f)
    val progressEvents =
        MutableSharedFlow<Throwable>(replay = 1)

    val progressFlow = progressEvents.asSharedFlow()

    val errorMessage = mutableStateOf<TicketProgressRate?>(null)

    val pendingAction = mutableStateOf<LessonConsumption?>(null)

    val scrollOffset = mutableLongStateOf(0L)

    /**
     * A buffer of 1 lets tryEmit succeed once while the collector is busy.
     */
    val downloadEvents =
        MutableSharedFlow<PlayerRequestModel>(extraBufferCapacity = 1)
    val downloadFlow = downloadEvents.asSharedFlow()

    val retryEvents =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryFlow = retryEvents.asSharedFlow()

    val lastSelection = mutableStateOf<QuestionSheetUiModel?>(null)
    val lastSelectionView: State<QuestionSheetUiModel?> = lastSelection

    /** Read-only view of [isFullscreen] */
    val isFullscreenState: State<Boolean>
        get() = isFullscreen

    fun hasSelectedTab(): Boolean = selectedTab.value != null

    fun setCurrentPage(page: KlassRoomPage) {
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
    fun selectKlassRoomItem(lesson: Lesson?) {
        klassRoomInfo.value?.also { info ->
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

        selectedKlassRoomItem.value = lesson
    }

    /**
     * The event is logged before the flag is cleared.
     */
    fun exitFullscreen() {
        AnalyticsTracker.instance.logEvent(parameters = null, event = "fullscreen_exit")
        isFullscreen.value = false

    }

    /** The klass's latest notice, shown under the lesson title on the detail card; null hides it. */
    val latestNotice = mutableStateOf<app.notice.Notice?>(null)

    // The names the room's screens call these members by.
    val klassRoom get() = klassRoomInfo
    val lesson get() = selectedKlassRoomItem
    val chapterMapFlow get() = tabEvents
    val playerEvents get() = downloadFlow
    val isFullScreen get() = isFullscreen
    val bottomSheetContent get() = pageModel
    val lessonConsumption get() = pendingAction
    val quizConsumption get() = pendingAction
    val ticketProgressRate get() = errorMessage
    val hasSelectedTab: Boolean get() = hasSelectedTab()
    /** The room sheet overlay's names: the klass room (its id is the question's klass) and the playback position. */
    val currentUser get() = klassRoomInfo
    val viewModelState get() = scrollOffset

    fun getIsFullscreen(): State<Boolean> = isFullscreen

    fun exitFullScreen() = exitFullscreen()

    fun isBottomSheetVisible(): Boolean = pageModel.value != null

    fun updateChapterMap(chapterMap: Map<String, List<Lesson>>) {
        tabEvents.tryEmit(chapterMap)
    }

    fun onPlayerError(throwable: Throwable) {
        progressEvents.tryEmit(throwable)
    }

    fun showPageModel(route: String?, data: List<Pair<String, Any>>) = showPageModel(route, data.toMap())

    @JvmName("showPageModelWithParams")
    fun showPageModel(pageModel: String?, redirectParams: Map<String, Any?>) =
        showPageModel(pageModel, redirectParams.filterValues { it != null }.mapValues { it.value!! })
}

/** [AnalyticsTracker.logLessonStart] under the room's argument names; [entryPoint] is the page path. */
private fun AnalyticsTracker.logLessonStart(
    classUid: String,
    className: String,
    lessonUid: String,
    lessonTitle: String,
    lessonType: lesson2.LessonType,
    entryPoint: String?,
) = logLessonStart(classUid, className, lessonUid, lessonTitle, lessonType, entryPoint)

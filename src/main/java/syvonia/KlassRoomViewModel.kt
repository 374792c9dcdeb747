package syvonia

import androidx.lifecycle.viewModelScope
import app.events.DelegatingEventFlow
import app.events.EventFlowImpl
import app.error7.UnknownError
import feedback.remote.SubmissionRemoteSource
import app.klass.model.OnlineKlassRoom
import app.klass.usecase.ChapterLoader
import app.klass.usecase.VisitableKlassTicketUseCase
import app.remote.RemoteCommentStream
import app.remote3.TextProvider
import app.stub.EmptyBinding
import app.ticket.action.NoOpAction
import app.ticket.action.TicketAction
import app.ticket5.TicketProgressRate
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ticket.SelectTicketState
import ticket.TicketUiState
import java.net.UnknownHostException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import lesson2.Lesson
import lesson2.LessonConsumption
import lesson2.LessonContent

/**
 * Connects to a klass room with the given ticket key, or with a usable ticket looked up from the
 * id when the key is null. Failures show as an error dialog through screenState.
 */
class KlassRoomViewModel @AssistedInject constructor(
    @Assisted ticketKey: String?,
    @Assisted val ticketId: Long,
    private val klassRoomUseCase: SubmissionRemoteSource,
    val ticketUseCase: VisitableKlassTicketUseCase,
    private val getLessonFlowByChapterKeyUseCase: RemoteCommentStream,
    private val getTicketProgressRateUseCase: ChapterLoader,
    private val ticketTokenProvider: TextProvider
) : BaseViewModel() {

    /**
     * Null means no room has been received yet, and screenState shows LoadingState until then.
     */
    private val _ticketState: MutableStateFlow<OnlineKlassRoom?> = MutableStateFlow(null)
    /**
     * Started eagerly so loadChapter can read the current room without collecting.
     */
    val uiState =
        _ticketState.asSharedFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val errorEvents = MutableSharedFlow<Throwable>()
    val errorEventFlow = errorEvents.asSharedFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Replay of 1 lets a collector that subscribes late still get the last lesson event.
     */
    val lessonEvents = MutableSharedFlow<Lesson?>(replay = 1)
    val lessonEventFlow = lessonEvents.asSharedFlow()

    val ticketState = MutableStateFlow(SelectTicketState(emptyList(), {}, false))

    val ticketStateFlow = ticketState.asStateFlow()


    data class ErrorDataModel(
        val title: String,
        val message: String?,
        val positiveLabel: String,
        val onClickPositive: () -> Unit,
        val negativeLabel: String? = null,
        val onClickNegative: (() -> Unit)? = null
    )

    /**
     * isStarted is false on the first connect. It is true only when the user presses start in the
     * ViewTicket dialog.
     */
    fun fetchKlassRoom(ticketKey: String, isStarted: Boolean) {
        viewModelScope.launch {
            val ticket = klassRoomUseCase.submit(ticketId, ticketKey, isStarted)
            // The outer coroutine does not wait for this one to finish.
            viewModelScope.launch {
                KlassRoomReceivedSuspend(ticket)
            }
        }
    }

    // Looks up a usable ticket of the klass room and connects with its key
    private suspend fun SelectKlassRoomTicketSuspend(ticketId: Long) {
        // The lookup runs in a new coroutine, so this function returns before the ticket key is
        // known.
        viewModelScope.launch {
            val ticketKey = ticketUseCase(ticketId)
            fetchKlassRoom(ticketKey, false)
        }
    }

    /**
     * The room is published before the progress rate is requested, so the screen can leave loading
     * without waiting for the rate.
     */
    private suspend fun KlassRoomReceivedSuspend(ticket: OnlineKlassRoom) {
        _ticketState.value = ticket
        // The room opens on the lesson last studied: its chapter is loaded and the lesson selected, a video at the
        // position where it stopped.
        ticket.recentData?.let { recent ->
            loadChapter(recent.chapterKey)
            val content = recent.lesson.content
            lessonEvents.emit(
                if (content is LessonContent.VideoContent) recent.lesson.withContent(content.withPosition(recent.position))
                else recent.lesson
            )
        }
        GetTicketProgressRateCoroutine(ticket)
    }

    /**
     * Each chapter key is requested at most once per view model. The key is recorded before the
     * request starts, so a repeat call while it runs is ignored. With no room yet, nothing is
     * loaded and the key stays recorded.
     */
    private fun loadChapter(chapterKey: String) {
        if (loadedChapterKeys.contains(chapterKey).not()) {
            loadedChapterKeys += chapterKey
            viewModelScope.launch {
                val ticket = uiState.value ?: return@launch
                val token = ticketTokenProvider.loadText()
                getLessonFlowByChapterKeyUseCase.saveComment(ticket, token, chapterKey)
            }
        }
    }

    private val progressRateLiveData = EventFlowImpl<TicketProgressRate>()
    val progressRateHolder: DelegatingEventFlow<TicketProgressRate> =
        DelegatingEventFlow(progressRateLiveData)

    private fun GetTicketProgressRateCoroutine(ticket: OnlineKlassRoom) {
        viewModelScope.launch {
            val rate = getTicketProgressRateUseCase.loadChapter(
                ticket.klassId.toInt(),
                ticket.klassTicketKey
            )
            progressRateLiveData.tryEmit(rate)
        }
    }

    // Rethrows the error inside a coroutine of the view model scope
    private fun KlassRoomErrorCoroutine(throwable: Throwable) {
        viewModelScope.launch {
            throw throwable
        }
    }

    private val dialogState = MutableStateFlow<KlassRoomViewModel.ErrorDataModel?>(null)
    /**
     * An open dialog wins over the room. With neither, the loading state is shown. Upstream is
     * collected only while the screen subscribes.
     */
    val screenState = combine(
        dialogState, _ticketState
    ) { dialog, ticket ->
        when {
            dialog != null -> {
                TicketUiState.ErrorState(
                    dialog.title, dialog.message,
                    dialog.positiveLabel, dialog.onClickPositive,
                    dialog.negativeLabel, dialog.onClickNegative
                )
            }
            ticket == null -> {
                TicketUiState.LoadingState
            }
            else -> {
                TicketUiState.SuccessState(ticket)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), TicketUiState.LoadingState)

    init {
        viewModelScope.launch {
            if (ticketKey == null) {
                SelectKlassRoomTicketSuspend(this@KlassRoomViewModel, ticketId)
            } else {
                fetchKlassRoom(ticketKey, false)
            }
        }
    }

    private val loadedChapterKeys = LinkedHashSet<String>()

    /** The picker's state under the name the ticket choice writes it. */
    val klassRoomState get() = ticketState

    val klassRoomStateFlow get() = ticketStateFlow

    /** The room's lessons by chapter key, with their downloads and consumptions, once the room is open. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val chapterMapFlow: Flow<Map<String, List<Lesson>>> =
        uiState.filterNotNull().flatMapLatest { getLessonFlowByChapterKeyUseCase.observeComments(it) }

    fun requestLoadChapter(chapterKey: String) = loadChapter(chapterKey)

    /** A lesson's consumption changed (played, solved): its row in the curriculum shows it. */
    fun updateLessonConsumption(consumption: LessonConsumption) = getLessonFlowByChapterKeyUseCase.subscribe(consumption)

    fun getTicketProgressRate(klassRoom: OnlineKlassRoom) = GetTicketProgressRateCoroutine(klassRoom)

    @ExceptionHandlerMethod(throwable = TicketAction::class)
    fun errorHandle(throwable: TicketAction) {
        // Every branch replaces any open dialog. Only ViewTicket offers a second choice.
        dialogState.value = when (throwable) {
            is TicketAction.LoadTickets -> {
                ErrorDataModel(
                    getString(R.string.dialog_klass_room_not_prepared_title),
                    getString(R.string.dialog_klass_room_not_prepared_message),
                    getString(R.string.button_ok),
                    ::navigateBack
                )
            }
            is TicketAction.ViewTicket -> {
                ErrorDataModel(
                    getString(R.string.dialog_klass_room_access_title),
                    getString(R.string.dialog_klass_room_access_message),
                    getString(R.string.button_start),
                    {
                        // Clearing the dialog first lets the screen fall back to the room or to
                        // loading while reconnecting.
                        dialogState.value = null
                        viewModelScope.launch {
                            fetchKlassRoom(throwable.ticketKey, true)
                        }
                    },
                    getString(R.string.button_cancel),
                    ::navigateBack
                )
            }
            is TicketAction.ChangeTicketStatus,
            is TicketAction.RefreshTickets,
            is TicketAction.SelectAllTickets,
            is TicketAction.CloseTicket,
            is TicketAction.ClearTickets -> {
                ErrorDataModel(
                    getString(R.string.dialog_klass_room_ticket_not_found_title),
                    getString(R.string.dialog_klass_room_ticket_not_found_message),
                    getString(R.string.button_ok),
                    ::navigateBack
                )
            }
            is TicketAction.DismissTickets,
            is TicketAction.ReloadTickets -> {
                ErrorDataModel(
                    getString(R.string.dialog_klass_room_connection_unknown_error_title),
                    getString(R.string.dialog_klass_room_connection_unknown_error_message),
                    getString(R.string.button_ok),
                    ::navigateBack
                )
            }
        }
    }

    @ExceptionHandlerMethod(throwable = UnknownError::class)
    fun lessonLoadErrorHandle(throwable: UnknownError) {
        dialogState.value = ErrorDataModel(
            "수업을 불러오는중 에러가 발생 했어요",
            "강의실에 다시 접속해 주세요",
            getString(R.string.button_ok),
            ::navigateBack
        )
    }

    @ExceptionHandlerMethod(throwable = UnknownHostException::class)
    fun networkErrorHandle(throwable: UnknownHostException) {
        dialogState.value = ErrorDataModel(
            getString(R.string.dialog_network_error_title),
            getString(R.string.dialog_network_error_message),
            getString(R.string.button_ok),
            ::navigateBack
        )
    }

    @ExceptionHandlerMethod(throwable = EmptyBinding::class)
    fun notFoundUsableTicketErrorHandle(throwable: EmptyBinding) {
        // This goes through showDialog, not dialogState, so screenState does not change for this
        // error.
        showDialog(
            getString(R.string.dialog_klass_room_ticket_not_found_title),
            getString(R.string.dialog_klass_room_ticket_not_found_message),
            getString(R.string.button_ok),
            {
                navigateBack()
            }
        )
    }

    @ExceptionHandlerMethod(throwable = NoOpAction::class)
    fun redundantAccessErrorHandle(throwable: NoOpAction) {
        dialogState.value = ErrorDataModel(
            getString(R.string.dialog_redundant_connection_title),
            getString(R.string.dialog_redundant_connection_message),
            getString(R.string.button_ok),
            ::navigateBack
        )
    }

}

package app.prilavel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.registerEvent
import app.context.findActivity
import app.context.sendPlayTrackBroadcast
import app.galvavik.state.KlassRoomStateHolder
import app.galvavik.state.LocalTypography
import app.galvavik.state.OnError
import app.galvavik.state.OnLoadChapter
import app.galvavik.state.OnLoadChapterFinish
import app.galvavik.state.OnSendBackground
import app.galvavik.state.OnUpdateProgressRateEventListener
import syvonia.KlassRoomDependencies
import syvonia.KlassRoomViewModel
import syvonia.KlassRoomViewModelFactory2
import app.galvalix.KlassRoomLayout
import app.galvalix.TicketSelectBottomSheet
import app.player2.LoadingOverlay
import app.player2.PipPlayerContent
import app.player2.VideoFrame
import app.sheet.SheetContent
import app.sheet.SkeletonLoading
import app.theme.backgroundColor
import ticket.TicketUiState.ErrorState
import ticket.TicketUiState.LoadingState
import ticket.TicketUiState.SuccessState
import app.ticket4.TicketTokenError
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun KlassRoomScreen(
    ticketId: Long,
    klassRoomIdStr: String?,
    tabName: String?,
    isFinish: Boolean?,
) {
    val typographyHolder = remember { KlassRoomStateHolder() }
    CompositionLocalProvider(
        LocalTypography provides typographyHolder,
    ) {
        val context = LocalContext.current
        val dependencies = EntryPoints.get(context.findActivity(), KlassRoomDependencies::class.java)
        val viewModelProvider = dependencies.getViewModelProvider()
        val factory = KlassRoomViewModelFactory2(viewModelProvider, klassRoomIdStr, ticketId)
        // Throws IllegalStateException when no ViewModelStoreOwner is in scope.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Owners without default creation extras get CreationExtras.Empty.
        val creationExtras =
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }

        // With a null key there is one view model per owner. The factory, with its klassRoomIdStr
        // and ticketId, is only used on first creation, so later calls with other arguments get
        // the existing instance.
        val viewModel =
            viewModel(
                modelClass = KlassRoomViewModel::class.java,
                viewModelStoreOwner = viewModelStoreOwner,
                key = null,
                factory = factory,
                extras = creationExtras,
            )
        viewModel.registerEvent()

        // Shows LoadingState until screenState emits for the first time.
        val uiState = viewModel.screenState.collectAsState(LoadingState).value
        val klassRoomInfo = viewModel.uiState.collectAsState().value
        val lessonEventFlow = viewModel.lessonEventFlow.collectAsState(null).value
        val progressRate = viewModel.progressRateHolder.collectAsState(null).value

        // Runs once while the screen stays composed. collectLatest drops an unfinished update when
        // a newer chapter map arrives.
        LaunchedEffect(Unit) {
            viewModel.chapterMapFlow.collectLatest { chapterMap ->
                typographyHolder.updateChapterMap(chapterMap)
            }
        }

        // Restarts on each new progressRate and copies it into the holder, including null.
        LaunchedEffect(progressRate) {
            typographyHolder.errorMessage.value = progressRate
        }
        OnUpdateProgressRateEventListener { lesson ->
            viewModel.viewModelScope.launch { viewModel.updateLessonConsumption(lesson) }
        }


        // Runs once. A null tabName leaves currentPage as it is. An unknown label falls back to
        // Curriculum. A null isFinish leaves the sheet closed.
        LaunchedEffect(Unit) {
            if (tabName != null) {
                val name = KlassRoomTab.values().find { it.label == tabName }
                typographyHolder.currentPage.value = name ?: KlassRoomTab.Curriculum
            }
            typographyHolder.isSheetOpen.value = isFinish ?: false
        }

        LaunchedEffect(klassRoomInfo) {
            typographyHolder.klassRoomInfo.value = klassRoomInfo
        }

        // Restarts on each new lessonEventFlow value and forwards it to the holder.
        LaunchedEffect(lessonEventFlow) {
            typographyHolder.selectKlassRoomItem(lessonEventFlow)
        }

        OnLoadChapter { chapterId ->
            viewModel.viewModelScope.launch { viewModel.requestLoadChapter(chapterId) }
        }

        OnError { throwable ->
            // rethrown inside the view model's scope
            viewModel.viewModelScope.launch { throw throwable }
        }

        // With no klassRoomInfo yet, no progress rate is requested.
        OnLoadChapterFinish {
            klassRoomInfo?.let {
                viewModel.viewModelScope.launch { viewModel.getTicketProgressRate(klassRoomInfo) }
            }
        }

        // Confirming the dialog navigates back out of the room.
        TicketTokenError {
            viewModel.showAlertDialog(
                title = "잘못된 접근입니다.",
                content = "강의실을 나갔다가 다시 접속해 주세요.",
                positiveText = "확인",
                onResponse = {
                    viewModel.navigateBack()
                }
            )
        }

        OnSendBackground { id ->
            context.sendPlayTrackBroadcast(id.data)
        }
        // One uiState picks both slots, so media and sheet always show the same state. On error
        // the sheet gets only an empty Spacer.
        KlassRoomLayout(
            modifier = Modifier
                .background(backgroundColor())
                .navigationBarsPadding(),
            contentAreaContent = {
                when (uiState) {
                    is LoadingState -> {
                        LoadingOverlay(it)
                    }

                    is SuccessState -> {
                        VideoFrame(modifier = it)
                    }

                    is ErrorState -> {
                        PipPlayerContent(
                            modifier = it,
                            uiState = uiState
                        )
                    }
                }
            },
            infoAreaContent = {
                when (uiState) {
                    is LoadingState -> {
                        SkeletonLoading(it)
                    }

                    is SuccessState -> {
                        SheetContent(modifier = it)
                    }

                    is ErrorState -> {
                        Spacer(it)
                    }
                }
            },
            fullscreenSideContent = topBarContent
        )
        // This is collected apart from screenState, so the ticket sheet shows in every screen
        // state.
        val ticketState = viewModel.klassRoomStateFlow.collectAsState().value
        TicketSelectBottomSheet(ticketState)
    }
}

/** The room route's names (app.nav2.NavRoutes): the klass id, the ticket key, the tab label; my-qna opens the sheet. */
@Composable
fun KlassRoomScreen(
    klassId: Long,
    ticketKey: String?,
    tab: String?,
    isMyQna: Boolean,
) = KlassRoomScreen(ticketId = klassId, klassRoomIdStr = ticketKey, tabName = tab, isFinish = isMyQna)

/*
 * Builds the home screen state by merging four streams: the observed current tenant, the recent
 * klass list, the most recent lesson and a load error. getRecentKlassList clears the three local
 * states, fetches chapters, maps them to UI models and then looks up the lesson of the first one.
 * It runs once on creation and again from the error button's retry action. The two annotated
 * handler methods write a fallback lesson or an error model into those same states.
 */
package com.melroren.qube.home.viewmodel

import app.error7.UnknownError
import app.klass.usecase.ChapterListSource
import app.remote.RemoteCommentLookup
import app.stub.DefaultStub
import app.ticket5.KlassTicket
import app.ticket5.ProgressRateStatus
import app.galsano.TicketStatus
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.ui.model.ErrorDataUiModel
import app.ui.model.HomeToolbarUiModel
import app.ui.model.RecentKlassUiModel
import app.ui.model.RecentLessonUiModel
import com.melroren.qube.R
import data.source.TicketObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.melroren.qube.home.state.HomeScreenUiState as KlassRoomScreenState
import java.net.UnknownHostException

class HomeViewModel(
    private val getFlowCurrentTenantUseCase: TicketObserver,
    private val getRecentKlassUseCase: ChapterListSource,
    private val getLessonSummaryByTicketKeyUseCase: RemoteCommentLookup
) : BaseViewModel() {
    /**
     * Null means not loaded yet, and uiState shows LoadingState until the list is set, even if it
     * is set to an empty list.
     */
    private val recentKlassList = MutableStateFlow<List<RecentKlassUiModel>?>(null)
    private val recentLesson = MutableStateFlow<RecentLessonUiModel?>(null)
    private val ticketLoadThrowable = MutableStateFlow<ErrorDataUiModel?>(null)

    /**
     * combine emits again whenever any source changes, using the latest value of each.
     * WhileSubscribed stops the upstream while nothing collects, and LoadingState is the value
     * before the first emission.
     */
    val uiState = combine(
        getFlowCurrentTenantUseCase.observe(),
        recentKlassList,
        recentLesson,
        ticketLoadThrowable
    ) { tenant, recentKlass, recentLesson, error ->
        when {
            // An error takes priority over any loaded data, so a failed reload hides the list
            // until the retry clears the error.
            error != null -> {
                KlassRoomScreenState.ErrorState(
                    errorMessage = error.message,
                    errorButtonText = error.label,
                    onButtonClicked = error.action
                )
            }
            recentKlass == null -> {
                KlassRoomScreenState.LoadingState
            }
            else -> {
                // A missing tenant yields empty logo URLs. A lesson that is still null or was
                // never found shows as RecentLessonUiModel.EMPTY instead of holding back the list.
                KlassRoomScreenState.SuccessState(
                    toolbarData = HomeToolbarUiModel(
                        lightLogoUrl = tenant?.logoUrl ?: "",
                        darkLogoUrl = tenant?.darkLogoUrl ?: ""
                    ),
                    recentLesson = recentLesson
                        ?: RecentLessonUiModel.EMPTY,
                    recentKlassList = recentKlass,
                )
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), KlassRoomScreenState.LoadingState)

    init {
        getRecentKlassList()
    }

    @ExceptionHandlerMethod(UnknownError::class)
    fun lessonLoadExceptionHandler(throwable: Throwable) {
        // Carries the same UnknownError type that getRecentKlassList throws when no lesson summary
        // exists. It replaces the lesson with a prompt to pick one instead of showing an error
        // screen.
        recentLesson.value = RecentLessonUiModel(
            title = getString(R.string.text_main_please_select_lesson),
            hasRemainingTime = false
        )
    }

    @ExceptionHandlerMethod(DefaultStub::class)
    fun ticketLoadUnknownExceptionHandler(throwable: Throwable) {
        ticketLoadThrowable.value =
            if (throwable.cause is UnknownHostException) {
                ErrorDataUiModel(
                    throwable = throwable,
                    message = getString(R.string.datacase_network_error_message),
                    label = getString(R.string.datacase_error_button),
                    action = ::getRecentKlassList
                )
            } else {
                ErrorDataUiModel(
                    throwable = throwable,
                    message = getString(R.string.datacase_unknown_error_message),
                    label = getString(R.string.datacase_error_button),
                    action = ::getRecentKlassList
                )
            }
    }

    fun getRecentKlassList() {
        // Resetting all three first puts the screen back into LoadingState and drops any earlier
        // error or lesson, so stale data is not shown during the reload.
        ticketLoadThrowable.value = null
        recentKlassList.value = null
        recentLesson.value = null
        viewModelScope.launch {
            val chapters = getRecentKlassUseCase.getChapters()
            // Chapters that are not KlassTicket still produce a placeholder entry, so the list
            // keeps the same size as the source.
            val uiModels = chapters.map { chapter ->
                when (chapter) {
                    is KlassTicket -> {
                        // progressRateStatus compares the decimal rate as text: exactly "100"
                        // gives COMPLETED, exactly "0" gives NOT_STARTED, and anything else gives
                        // IN_PROGRESS.
                        RecentKlassUiModel(
                            title = chapter.title,
                            imageUrl = chapter.imageUrl,
                            progressRate = chapter.progressRate,
                            isInPackage = chapter.isInPackage,
                            isOnlyOneKlass = chapter.isInCourse,
                            remainingTime = if (chapter.status == TicketStatus.ACTIVE) {
                                // Active tickets show the computed remaining time, and every other
                                // status shows its status label.
                                chapter.remainingLabel()
                            } else {
                                chapter.statusLabel
                            },
                            ticketStatus = chapter.status,
                            progressDecimalRate = chapter.progressDecimalRate,
                            progressRateStatus = when (chapter.progressDecimalRate) {
                                "100" -> ProgressRateStatus.COMPLETED
                                "0" -> ProgressRateStatus.NOT_STARTED
                                else -> ProgressRateStatus.IN_PROGRESS
                            },
                            klassId = chapter.klassId,
                            ticketKey = chapter.ticketKey,
                            isPass = chapter.isPass,
                        )
                    }
                    else -> RecentKlassUiModel.EMPTY
                }
            }
            recentKlassList.value = uiModels
            recentLesson.value = null
            // The first mapped entry is taken as the latest chapter. An empty list or a null key
            // ends the coroutine here with no lesson, which the success state shows as EMPTY.
            val lastChapterKey = uiModels.firstOrNull()?.ticketKey ?: return@launch
            // A null summary becomes an UnknownError thrown inside the coroutine.
            val lesson = getLessonSummaryByTicketKeyUseCase.lookupComment(lastChapterKey) ?: throw UnknownError()
            recentLesson.value = RecentLessonUiModel(
                title = lesson.title,
                hasRemainingTime = false
            )
        }
    }

    /** Reloads the recent klasses (the home screen calls this when a klass was newly entered). */
    fun loadRecentKlassList() = getRecentKlassList()
}

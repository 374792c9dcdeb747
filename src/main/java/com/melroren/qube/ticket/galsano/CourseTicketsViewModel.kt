/*
 * Loads the user's course tickets and exposes them as a CourseTicketsState flow that moves from
 * Loading to Empty, Success or Error. Construction, the refresh action and the retry action all
 * run loadCourseTickets. That method maps each CourseTicket to a TicketCardUiModel through the
 * private extension below. Card clicks navigate inside the app to the course, while the
 * empty-state action fetches a tenant web URL and leaves the app. A ParseError handler turns
 * failures into an Error state with a retry button.
 */
package com.melroren.qube.ticket.galsano

import app.datasource.StringSource
import app.remote.api.VideoListSource
import app.ticket3.LabelKind
import app.ticket3.TicketCardUiModel
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import com.melroren.qube.domain.course.entity.CourseTicket
import app.galsano.TicketStatus
import galsano.state.CourseTicketsState
import error.ParseError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import uimodel.EmptyUiModel
import uimodel.ErrorUiModel

class CourseTicketsViewModel(
    private val getAllMyCourseTicketsUseCase: VideoListSource,
    private val getCurrentTenantWebUrlWithSSOTokenUseCase: StringSource
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<CourseTicketsState>(CourseTicketsState.Loading)
    val state: StateFlow<CourseTicketsState> = mutableState.asStateFlow()

    init {
        loadCourseTickets()
    }

    @ExceptionHandlerMethod(throwable = ParseError::class)
    fun onCourseTicketLoadError(e: ParseError) {
        // An UnknownHostException cause shows the network message; any other cause, including
        // none, shows the generic message.
        val message = when (e.cause) {
            is UnknownHostException -> getString(R.string.datacase_network_error_message)
            else -> getString(R.string.datacase_unknown_error_message)
        }

        mutableState.value = CourseTicketsState.Error(
            ErrorUiModel(
                message,
                actionLabel = getString(R.string.datacase_error_button),
                ::loadCourseTickets
            )
        )
    }

    /**
     * Public and bound as both the Success refresh action and the Error retry; each call restarts
     * from Loading.
     */
    fun loadCourseTickets() {
        exceptionHandlingScope.launch {
            mutableState.value = CourseTicketsState.Loading

            val courseTickets = getAllMyCourseTicketsUseCase.loadItems()

            // An empty list gets a fixed headline and a button handled by onClickEmptyAction
            // instead of a card list.
            if (courseTickets.isEmpty()) {
                mutableState.value = CourseTicketsState.Empty(
                    EmptyUiModel(
                        headline = "보유 중인 코스가 없어요\n웹에서 코스를 둘러보세요",
                        actionLabel = "코스 보러가기",
                        ::onClickEmptyAction
                    )
                )
            } else {
                mutableState.value = CourseTicketsState.Success(
                    courseTickets.map { courseTicket ->
                        courseTicket.toTicketCardUiModel(
                            onClick = ::onClickCourseTicket
                        )
                    },
                    onClickRefresh = ::loadCourseTickets
                )
            }
        }
    }

    private fun onClickEmptyAction() {
        exceptionHandlingScope.launch {
            // The URL is fetched at click time inside the coroutine and only then handed to
            // navigateOut.
            val url = getCurrentTenantWebUrlWithSSOTokenUseCase.getString()
            navigateOut(url)
        }
    }

    private fun onClickCourseTicket(courseTicket: CourseTicket) {
        // Routes within the app by ticket key, so a key of 12 becomes courses/12, with no extra
        // arguments.
        navigateInTo(
            "courses/${courseTicket.key}",
            emptyMap()
        )
    }
}

/**
 * Only SCHEDULED tickets carry the extra SCHEDULED label and are disabled. ACTIVE and SCHEDULED
 * tickets show remainingTime, and the rest show their statusLabel.
 */
private fun CourseTicket.toTicketCardUiModel(onClick: (CourseTicket) -> Unit) =
    TicketCardUiModel(
        title = title,
        onClick = { onClick(this) },
        thumbnail = coverImage,
        label = when (status) {
            TicketStatus.SCHEDULED -> listOf(LabelKind.COURSE, LabelKind.SCHEDULED)
            else -> listOf(LabelKind.COURSE)
        },
        description = when (status) {
            TicketStatus.ACTIVE, TicketStatus.SCHEDULED -> remainingTime
            else -> statusLabel
        },
        progressRate = when (status) {
            // Progress is shown only for ACTIVE and EXPIRED. toInt truncates, so 42.7 gives 42
            // while the decimal text reads "42.7"; other statuses get null for both.
            TicketStatus.ACTIVE, TicketStatus.EXPIRED -> progressRate.toInt()
            else -> null
        },
        progressDecimalRate = when (status) {
            TicketStatus.ACTIVE, TicketStatus.EXPIRED -> "%.1f".format(progressRate)
            else -> null
        },
        isEnable = when (status) {
            TicketStatus.SCHEDULED -> false
            else -> true
        }
    )

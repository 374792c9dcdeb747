/*
 * Drives the tickets screen's tab bar through a single StateFlow of TicketsUiState. Construction
 * starts a load that moves the state from Loading to Loaded. That load picks the visible tabs from
 * the current tenant's course feature and the first selected tab from the recent klass tickets.
 * Tab clicks rewrite only the selection inside the Loaded state. The DefaultStub handler replaces
 * the state with an Error whose retry action reruns the same load.
 */
package com.melroren.qube.ticket

import app.klass.usecase.ChapterListSource
import app.ticket5.KlassTicket
import app.stub.DefaultStub
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import com.melroren.qube.ticket.uistate.TicketsTabType
import com.melroren.qube.ticket.uistate.TicketsUiState
import data.source.LatestLoader
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tenant.Tenant
import uimodel.ErrorUiModel

class TicketsViewModel(
    private val currentTenantUseCase: LatestLoader,
    private val recentKlassUseCase: ChapterListSource
) : BaseViewModel() {

    /**
     * Starts as Loading so collectors see a loading screen before the first load finishes; only
     * this class writes it, while outsiders read the read-only state.
     */
    private val mutableState = MutableStateFlow<TicketsUiState>(TicketsUiState.Loading)
    val state: StateFlow<TicketsUiState> = mutableState.asStateFlow()

    init {
        loadTicketsTabs()
    }

    @ExceptionHandlerMethod(throwable = DefaultStub::class)
    fun onTicketLoadUnknownException(e: DefaultStub) {
        // A DefaultStub caused by UnknownHostException gets the network message and any other
        // cause gets the generic one; both offer the same button, which calls loadTicketsTabs
        // again.
        val errorUiModel = if (e.cause is UnknownHostException) {
            ErrorUiModel(
                getString(R.string.datacase_network_error_message),
                getString(R.string.datacase_error_button),
                ::loadTicketsTabs
            )
        } else {
            ErrorUiModel(
                getString(R.string.datacase_unknown_error_message),
                getString(R.string.datacase_error_button),
                ::loadTicketsTabs
            )
        }

        mutableState.value = TicketsUiState.Error(
            errorUi = errorUiModel
        )
    }

    private fun loadTicketsTabs() {
        exceptionHandlingScope.launch {
            // Reset to Loading on every call, so a retry from Error shows progress again.
            mutableState.value = TicketsUiState.Loading

            val currentTenant = currentTenantUseCase.load()

            // A tenant with courses enabled gets both KLASS and COURSE tabs; otherwise KLASS alone
            // is shown and no selection choice is needed.
            val isMergedTenant = currentTenant.feature.isCourseEnabled
            val tabs = if (isMergedTenant) {
                listOf(TicketsTabType.KLASS, TicketsTabType.COURSE)
            } else {
                listOf(TicketsTabType.KLASS)
            }
            // Select the tab matching the latest klass ticket; COURSE when there is none
            val selectedTab = if (isMergedTenant) {
                val ticket = recentKlassUseCase.getChapters().filterIsInstance<KlassTicket>()
                // Only the first KlassTicket decides: if it has isInCourse = true, COURSE is
                // selected, and if false, KLASS is selected.
                val latestKlassOrCourseFlag = ticket.firstOrNull()?.isInCourse ?: false
                when {
                    ticket.isNotEmpty() && latestKlassOrCourseFlag -> TicketsTabType.COURSE
                    ticket.isNotEmpty() && !latestKlassOrCourseFlag -> TicketsTabType.KLASS
                    else -> TicketsTabType.COURSE
                }
            } else {
                TicketsTabType.KLASS
            }

            mutableState.value = TicketsUiState.Loaded(
                visibleTabs = tabs,
                selectedTab = selectedTab,
                onClickTab = ::onClickTab
            )
        }
    }

    private fun onClickTab(tab: TicketsTabType) {
        // Clicks while Loading or Error are dropped; otherwise the visible tabs and callback are
        // kept and only the selection changes.
        val loadedState = mutableState.value as? TicketsUiState.Loaded ?: return
        mutableState.value = TicketsUiState.Loaded(
            loadedState.visibleTabs,
            selectedTab = tab,
            loadedState.onClickTab
        )
    }
}

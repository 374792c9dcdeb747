/*
 * Shows the user's klass and package tickets as cards and routes a card tap to the matching
 * screen. A ticket flow and an error flow are combined into one view state. The checks run in this
 * order: error first, then loading for a null list, then empty, then success. Klass tickets go
 * through a shared mapper, while package tickets are built inline and are never marked hidden. An
 * empty list offers a button that passes the string from the injected source to openWebUrl.
 */
package com.melroren.qube.ticket.klassticket

import app.datasource.StringSource
import app.klass.usecase.ChapterSource
import app.state.ViewState
import app.stub.DefaultStub
import app.ticket3.LabelKind
import app.ticket3.TicketCardUiModel
import app.ticket5.KlassTicket
import app.ticket5.PackageTicket
import app.ticket5.Ticket
import app.ticketmapper.toTicketCardUiModel
import app.galsano.TicketStatus
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.ui.model2.EmptyActionDataModel
import app.ui.model2.ErrorDataModel
import com.melroren.qube.R
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class KlassTicketsViewModel(
    private val getCombineKlassAndPackageUseCase: ChapterSource,
    getCurrentTenantWebUrlWithSSOTokenUseCase: StringSource,
) : BaseViewModel() {
    /**
     * Read only by onClickEmptyAction, once per click.
     */
    private val tenantWebUrlUseCase =
        getCurrentTenantWebUrlWithSSOTokenUseCase

    /**
     * Null means loading, and getTickets sets it to null before each fetch.
     */
    private val ticketsState: MutableStateFlow<List<Ticket>?> =
        MutableStateFlow(null)
    private val errorState: MutableStateFlow<ErrorDataModel?> =
        MutableStateFlow(null)

    /**
     * An error hides any list. Eager sharing with an initial Loading gives uiState a value before
     * the first fetch completes.
     */
    val uiState = combine(
        ticketsState,
        errorState,
    ) { tickets, error ->
        if (error != null) {
            return@combine ViewState.Error(error)
        } else if (tickets == null) {
            return@combine ViewState.Loading
        } else if (tickets.isEmpty()) {
            // The action reads the string only when tapped, not when this state is built.
            val emptyDataModel = EmptyActionDataModel(
                message = getString(R.string.datacase_tickets_empty_message),
                buttonText = getString(R.string.datacase_tickets_empty_button),
                action = ::onClickEmptyAction,
            )
            return@combine ViewState.Empty(emptyDataModel)
        } else {
            // Both branches send taps to onClickTicketCard. The when must cover every Ticket
            // subtype because its value becomes the card.
            val uiModel = tickets.map {
                when (it) {
                    is KlassTicket -> it.toTicketCardUiModel(onCardClick = {
                        onClickTicketCard(it)
                    })

                    is PackageTicket -> {
                        // Built inline rather than by the mapper. isHide is fixed to false
                        // whatever the ticket's listStatus is.
                        TicketCardUiModel(
                            title = it.title,
                            imageUrl = it.imageUrl,
                            progressRate = null,
                            progressDecimalRate = null,
                            statusLabel = if (it.status == TicketStatus.ACTIVE) it.remainingLabel() else it.statusLabel,
                            labelKinds = buildList {
                                // PACKAGE always comes first, and SCHEDULED follows only for
                                // scheduled tickets.
                                add(LabelKind.PACKAGE)
                                if (it.status == TicketStatus.SCHEDULED) {
                                    add(LabelKind.SCHEDULED)
                                }
                            },
                            isHide = false,
                            isAvailable = it.isAvailable(),
                            onCardClick = { onClickTicketCard(it) },
                        )
                    }
                }
            }
            // reload lets the success screen run the same fetch as init again.
            return@combine ViewState.Success(uiData = uiModel, reload = ::getTickets)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ViewState.Loading,
    )

    init {
        getTickets()
    }

    @ExceptionHandlerMethod(DefaultStub::class)
    fun onTicketLoadUnknownExceptionHandler(throwable: Throwable) {
        // Only the throwable's cause is tested, so a bare UnknownHostException gets the generic
        // message. Both buttons retry through getTickets.
        errorState.value =
            if (throwable.cause is UnknownHostException) {
                ErrorDataModel(
                    message = getString(R.string.datacase_network_error_message),
                    buttonText = getString(R.string.datacase_error_button),
                    onClickErrorButton = ::getTickets
                )
            } else {
                ErrorDataModel(
                    message = getString(R.string.datacase_unknown_error_message),
                    buttonText = getString(R.string.datacase_error_button),
                    onClickErrorButton = ::getTickets
                )
            }
    }

    fun onClickEmptyAction() {
        viewModelScope.launch {
            openWebUrl(tenantWebUrlUseCase.get())
        }
    }

    fun onClickTicketCard(ticket: Ticket) {
        when (ticket) {
            is KlassTicket -> route(
                "galvaVik",
                mapOf(
                    "klassId" to ticket.klassId,
                    "ticketKey" to ticket.ticketKey,
                )
            )

            is PackageTicket -> route(
                "packageDetail",
                mapOf(
                    "packageKey" to ticket.packageKey,
                    "transactionKey" to ticket.transactionKey,
                )
            )
        }
    }

    fun getTickets() {
        viewModelScope.launch {
            // Clearing both flows first shows Loading and removes a previous error during a retry.
            ticketsState.value = null
            errorState.value = null

            // Calls getChapters, whereas the hide list calls getDownloadedChapters. If this call
            // throws, the list stays null.
            ticketsState.value = getCombineKlassAndPackageUseCase.getChapters()
        }
    }
}

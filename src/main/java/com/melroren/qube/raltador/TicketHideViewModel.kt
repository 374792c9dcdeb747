/*
 * Lets the user mark each loaded ticket as hidden or shown, then submit that choice with a fixed
 * button. The ticket list and an error model live in two state flows, which are combined into one
 * view state. An error wins, a null list means loading, an empty list shows an empty message, and
 * any other list becomes cards plus the button. A card click replaces the ticket list, which
 * reruns the combine block and rebuilds every card and the button label.
 */
package com.melroren.qube.raltador

import app.state.ViewState as TicketHideViewState
import app.klass.usecase.ChapterSource
import liststatus.ListStatus
import app.placeholder.PlaceholderModel
import app.stub.DefaultStub
import app.ticket3.LabelKind
import app.ticket3.TicketCardUiModel
import app.ticket5.KlassTicket
import app.ticket5.PackageTicket
import app.ticket5.Ticket
import app.ticketcount.hiddenCount
import app.galsano.TicketStatus
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.ui.model2.EmptyDataModel
import app.ui.model2.ErrorDataModel as HideErrorDataModel
import app.ui.model2.KlassHideUiModel
import com.melroren.qube.R
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ticket.service.UpdateTicketStatusService
import app.raltador.hideTickets

class TicketHideViewModel(
    private val getCombineKlassAndPackageUseCase: ChapterSource,
    val hideUseCase: UpdateTicketStatusService,
) : BaseViewModel() {
    /**
     * Working copy of the tickets. Null means loading, and each toggle replaces the whole list
     * instead of changing it in place.
     */
    private val ticketsState =
        MutableStateFlow<List<Ticket>?>(null)

    /**
     * Cleared at the start of every getTickets call, so a retry leaves the error screen.
     */
    private val errorState = MutableStateFlow<HideErrorDataModel?>(null)

    /**
     * The order of checks matters, so an error shows even when a list is present. Eager sharing
     * starts the combine at once, and Loading is the value seen before its first emission.
     */
    val uiState = combine(
        ticketsState,
        errorState,
    ) { tickets, error ->
        if (error != null) {
            return@combine TicketHideViewState.Error(error)
        } else if (tickets == null) {
            return@combine TicketHideViewState.Loading
        } else if (tickets.isEmpty()) {
            return@combine TicketHideViewState.Empty(
                EmptyDataModel(
                    message = getString(R.string.datacase_tickets_empty_message),
                    label = getString(R.string.datacase_tickets_empty_button),
                )
            )
        } else {
            // Toggles the clicked ticket between hidden and shown
            val onTicketClick: (ticket: Ticket) -> Unit = {
                ticketsState.value = ticketsState.value?.map { ticket ->
                    if (ticket == it) {
                        // A HIDE ticket becomes SHOW, and a ticket with any other status becomes
                        // HIDE.
                        val listStatus =
                            if (it.listStatus == ListStatus.HIDE
                            ) ListStatus.SHOW
                            else ListStatus.HIDE
                        // This when is used as a value, so it must cover every Ticket subtype.
                        // Each copy keeps the ticket's concrete type.
                        when (ticket) {
                            is KlassTicket -> ticket.copy(
                                listStatus = listStatus,
                            )

                            is PackageTicket -> ticket.copy(
                                listStatus = listStatus,
                            )
                        }
                    } else {
                        // Matching uses ==, so every ticket equal to the clicked one flips. All
                        // others pass through unchanged.
                        ticket
                    }
                }
            }
            val uiModel = tickets.map {
                when (it) {
                    is KlassTicket -> {
                        TicketCardUiModel(
                            title = it.title,
                            imageUrl = it.imageUrl,
                            progressRate = it.progressRate,
                            progressDecimalRate = it.progressDecimalRate,
                            statusLabel = if (it.status == TicketStatus.ACTIVE) it.remainingLabel() else it.statusLabel,
                            labelKinds = buildList {
                                // A scheduled pass ticket gets only PASS, because SCHEDULED sits
                                // in the else branch.
                                if (it.isPass) {
                                    add(LabelKind.PASS)
                                } else if (it.status == TicketStatus.SCHEDULED) {
                                    add(LabelKind.SCHEDULED)
                                }
                            },
                            isHide = it.listStatus == ListStatus.HIDE,
                            isAvailable = it.isAvailable(),
                            onCardClick = { onTicketClick(it) },
                        )
                    }

                    is PackageTicket -> {
                        // Package cards have no progress, so both rates are null.
                        TicketCardUiModel(
                            title = it.title,
                            imageUrl = it.imageUrl,
                            progressRate = null,
                            progressDecimalRate = null,
                            statusLabel = if (it.status == TicketStatus.ACTIVE) it.remainingLabel() else it.statusLabel,
                            labelKinds = buildList {
                                add(LabelKind.PACKAGE)
                                if (it.status == TicketStatus.SCHEDULED) {
                                    add(LabelKind.SCHEDULED)
                                }
                            },
                            isHide = it.listStatus == ListStatus.HIDE,
                            isAvailable = it.isAvailable(),
                            onCardClick = { onTicketClick(it) },
                        )
                    }
                }
            }
            // The button label and the count sent on click come from the same uiModel. The click
            // uses the tickets captured in this emission, which already hold every toggle, because
            // each toggle produced a new emission.
            return@combine TicketHideViewState.Success(
                KlassHideUiModel(
                    tickets = uiModel,
                    button = KlassHideUiModel.FixButtonUiModel(
                        message = "${uiModel.hiddenCount()}개 숨김",
                        onClick = {
                            val hiddenCount = uiModel.hiddenCount()
                            viewModelScope.launch("updateTicketListStatus") {
                                hideTickets(
                                    tickets = tickets,
                                    ticketCount = hiddenCount,
                                )
                            }
                        },
                    )
                )
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TicketHideViewState.Loading,
    )

    init {
        getTickets()
    }

    @ExceptionHandlerMethod(DefaultStub::class)
    fun onTicketLoadUnknownExceptionHandler(throwable: Throwable) {
        // Only the cause is checked, so a wrapped UnknownHostException gets the network message
        // and a bare one gets the generic message. Both buttons retry through getTickets.
        errorState.value =
            if (throwable.cause is UnknownHostException) {
                HideErrorDataModel(
                    message = getString(R.string.datacase_network_error_message),
                    buttonText = getString(R.string.datacase_error_button),
                    onClickErrorButton = ::getTickets
                )
            } else {
                HideErrorDataModel(
                    message = getString(R.string.datacase_unknown_error_message),
                    buttonText = getString(R.string.datacase_error_button),
                    onClickErrorButton = ::getTickets
                )
            }
    }

    /**
     * The list and its toggles are kept and only a message appears, so the button can be pressed
     * again.
     */
    @ExceptionHandlerMethod(PlaceholderModel::class)
    fun onTicketUpdateUnknownExceptionHandler(throwable: Throwable) {
        showMessage(getString(R.string.snackbar_klass_hide_failed))
    }

    fun getTickets() {
        viewModelScope.launch {
            // Resetting both flows first makes the combine emit Loading and drops any earlier
            // error.
            ticketsState.value = null
            errorState.value = null

            // If this call throws, ticketsState stays null and the view stays on Loading until
            // errorState is set.
            ticketsState.value = getCombineKlassAndPackageUseCase.getDownloadedChapters()
        }
    }
}

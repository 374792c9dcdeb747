/*
 * Keeps the package detail screen state in two flows, the fetched package and an error, and
 * combines them into one UI state that is Error, Loading or Content. Loading starts when the view
 * model is created and again on refresh, which clears both flows first. Methods annotated with
 * @ExceptionHandler for two stub exception types build an error state and give it refresh to call.
 */
package packagedetail.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import base.ExceptionHandler
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.stub.DefaultStub
import app.stub.ProtectedStub
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import packagecontent.PackageDetailContent
import packagecontent.PackageErrorState
import app.bundle.PackageInfo2
import packagestate.PackageDetailUiState
import app.ticket5.KlassTicket
import app.galsano.TicketStatus
import app.ticket.port.TicketDataPort

class PackageDetailViewModel @AssistedInject constructor(
    @Assisted val packageKey: String,
    @Assisted val transactionKey: String,
    val getPackageUseCase: TicketDataPort
) : BaseViewModel() {

    val packageState: MutableStateFlow<PackageInfo2?> = MutableStateFlow(null)
    val ticketState: MutableStateFlow<PackageErrorState?> = MutableStateFlow(null)

    /**
     * The state is recomputed whenever either flow emits. Eagerly starts collection in
     * viewModelScope at once, and Loading is the value until the first combined result arrives.
     */
    val uiState: StateFlow<PackageDetailUiState> = packageState.combine(
        ticketState
    ) { packageModel, errorModel ->

        if(errorModel != null) {
            // An error comes first, so a loaded package stays hidden while ticketState is set.
            return@combine PackageDetailUiState.Error(errorModel)
        }

        if(packageModel == null) {
            // The state is Loading only when there is no error and no package.
            return@combine PackageDetailUiState.Loading
        }

        // Tapping a ticket routes to "galvaVik" with that ticket's klassId and ticketKey as
        // arguments.
        val handler: (KlassTicket) -> Unit = { klassTicket ->
            route(
                "galvaVik",
                mapOf(
                    "klassId" to klassTicket.klassId,
                    "ticketKey" to klassTicket.ticketKey
                )
            )
        }

        // Pairs each ticket with a callback that takes no arguments and calls handler with that
        // ticket.
        val ticketUiModels = packageModel.tickets.map { ticketModel ->
            ticketModel to { handler(ticketModel) }
        }

        // The status comes only from the first ticket. An ACTIVE ticket uses activeStatusText(),
        // any other status uses statusText, and an empty ticket list gives an empty string.
        val klassTicket = packageModel.tickets.firstOrNull()
        val currentStatus: String
        when {
            klassTicket != null && klassTicket.status == TicketStatus.ACTIVE -> {
                currentStatus = klassTicket.activeStatusText()
            }
            else -> currentStatus = klassTicket?.statusText ?: ""
        }

        PackageDetailContent.Header(
            title = packageModel.title,
            coverImage = packageModel.coverImage,
            status = currentStatus,
        ).let { header ->
            PackageDetailContent(header, ticketUiModels)
        }.let {
            PackageDetailUiState.Content(it)
        }

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = PackageDetailUiState.Loading
    )

    init {
        launchOnViewModelScope(viewModelScope, "loadPackageDetail") {
            loadPackageDetailCoroutine()
        }
    }

    /**
     * Both flows are cleared before the new fetch starts. Clearing ticketState lets a shown Error
     * give way, and with packageState null the screen shows Loading until the result arrives.
     */
    fun refresh() {
        ticketState.value = null
        packageState.value = null
        launchOnViewModelScope(viewModelScope, "loadPackageDetail") {
            loadPackageDetailCoroutine()
        }
    }

    @ExceptionHandler(throwable = ProtectedStub::class)
    fun ticketLoadNetworkErrorHandler(exception: ProtectedStub) {
        val message = getString(R.string.datacase_network_error_message)
        val buttonText = getString(R.string.button_retry)
        // Gives refresh to the error state along with the message and the retry label. Setting
        // ticketState switches uiState to Error.
        PackageErrorState(message, buttonText, ::refresh).let { ticketState.value = it }
    }

    @ExceptionHandler(throwable = DefaultStub::class)
    fun ticketLoadUnknownErrorHandler(exception: DefaultStub) {
        val message = getString(R.string.datacase_unknown_error_message)
        val buttonText = getString(R.string.button_retry)
        PackageErrorState(message, buttonText, ::refresh).let { ticketState.value = it }
    }


    /** Loads the package again, as a pull on the screen asks. */
    fun reload() = refresh()
}

/*
 * Fetches a QR code through the state provider and publishes it in a StateFlow, then starts a
 * countdown that edits the same state until expiry. FetchException failures are mapped to an Error
 * state holding a network or generic message.
 */
package com.melroren.qube.feature.qrcode

import app.mapper2.StateProvider
import app.error6.FetchException
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QRCodeViewModel(
    private val getQRCodeUseCase: StateProvider
) : BaseViewModel() {

    /**
     * Internal so that QRCodeTimerCoroutine can write ticks and Expired into it.
     */
    internal val mutableState: MutableStateFlow<QRCodeState> = MutableStateFlow(QRCodeState.Loading)
    val state: StateFlow<QRCodeState> = mutableState.asStateFlow()

    init {
        getCode()
    }

    fun getCode() {
        viewModelScope().launch {
            // Set before the fetch, so a retry from any screen passes through Loading first.
            mutableState.value = QRCodeState.Loading
            val qrCode = getQRCodeUseCase.provide()
            // The description starts empty and is filled in by the timer on its first tick.
            mutableState.value = QRCodeState.Success(qrCode.code, "")

            // The timer treats expire.time as epoch milliseconds, comparing it with the current
            // system time.
            val expiredTimerCoroutine = QRCodeTimerCoroutine(qrCode.expire.time, this@QRCodeViewModel)
            launchOnViewModelScope(viewModelScope(), "timer") {
                expiredTimerCoroutine.run()
            }
        }
    }

    @ExceptionHandlerMethod(throwable = FetchException::class)
    fun getQRCodeErrorHandler(throwable: FetchException) {
        // The when covers both FetchException subtypes: an unknown host gives the network message,
        // and a generic fetch failure gives the unknown-error message.
        val message = when (throwable) {
            is FetchException.UnknownHostException2 -> getString(R.string.datacase_network_error_message)
            is FetchException.GenericFetchException -> getString(R.string.datacase_unknown_error_message)
        }
        mutableState.value = QRCodeState.Error(message)
    }
}

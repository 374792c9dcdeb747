/*
 * Renders the QR check-in screen by getting QRCodeViewModel from Hilt, registering its events and
 * collecting its state. A toolbar sits above one screen chosen by the current QRCodeState. Every
 * branch except Loading gets a callback that calls getCode, so the success, expired and error
 * views can each request a fresh code.
 */
package com.melroren.qube.feature.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.RegisterEvent
import app.theme.backgroundColor
import app.theme.toolbarBackgroundColor
import app.toolbar2.Toolbar
import qrcode.ui.QRCodeAttendanceScreen
import qrcode.ui.QRCodeExpiredScreen
import qrcode.ui.QRCodeFailureScreen
import qrcode.ui.QRCodeSuccessScreen

@Composable
fun QRCodeScreen()
{
    val viewModel: QRCodeViewModel = hiltViewModel()
    viewModel.RegisterEvent()

    // Delegated with by, so each new state emitted by the view model recomposes this function.
    val state by viewModel.state.collectAsState()

    val modifier = Modifier.fillMaxWidth()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor())
    ) {
        Toolbar(modifier.background(toolbarBackgroundColor()), "QR 체크인")
        // The branches match the four QRCodeState subtypes; Kotlin does not smart cast a delegated
        // local, so Success and Error are cast explicitly before being passed on.
        when(state)
        {
            QRCodeState.Loading -> {
                    QRCodeFailureScreen(modifier = modifier)
            }

            is QRCodeState.Success -> {
                QRCodeSuccessScreen(modifier = modifier, state as QRCodeState.Success) {
                    viewModel.getCode()
                }
            }

            QRCodeState.Expired -> {
                QRCodeExpiredScreen(modifier = modifier) {
                    viewModel.getCode()
                }
            }

            is QRCodeState.Error -> {
                QRCodeAttendanceScreen(modifier = modifier, state as QRCodeState.Error) {
                    viewModel.getCode()
                }
            }
        }

    }
}

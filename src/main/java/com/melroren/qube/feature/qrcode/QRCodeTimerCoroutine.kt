/*
 * Counts down to a QR code's expiry, rewriting the view model's Success state with the remaining
 * time about every 100 ms until it expires or the state changes.
 */
package com.melroren.qube.feature.qrcode

import kotlinx.coroutines.delay

class QRCodeTimerCoroutine(
    private val expiresAtMillis: Long,
    private val viewModel: QRCodeViewModel
)
{
    suspend fun run()
    {
        while(true)
        {
            // Remaining milliseconds; at or below zero the state becomes Expired and the loop
            // ends.
            val current = expiresAtMillis - System.currentTimeMillis()
            if (current <= 0)
            {
                viewModel.mutableState.value = QRCodeState.Expired
                break
            }
            else
            {
                val currentState = viewModel.mutableState.value
                // Stops without touching state once it is no longer Success, for example after
                // getCode sets Loading or an error state is written.
                if (currentState is QRCodeState.Success)
                {
                    // With 125,400 ms left: minute is 2 and seconds is 5, so the text is 02:05
                    // followed by the suffix.
                    val minute = (current / (1000 * 60))
                    val seconds = (current % (1000 * 60)) / (1000)
                    val formattedTime = String.format("%02d:%02d", minute, seconds) + "초"
                    viewModel.mutableState.value = QRCodeState.Success(currentState.code, formattedTime)
                    delay(100)
                }
                else
                {
                    break
                }
            }
        }
    }
}

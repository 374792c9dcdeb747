/*
 * Keeps a remembered seconds counter for a debug screen, incremented by a coroutine started once
 * when the screen first composes.
 */
package app.intro.ui2

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import announcement.ui.AnnouncementState
import kotlinx.coroutines.delay

@Composable
internal fun IntentDataDebugScreen(
    modifier: Modifier = Modifier,
    intent: Intent,
    uiState: AnnouncementState,
) {

    // Remembered so the count survives recomposition; it starts at 0.
    val elapsedSeconds = remember {
        mutableIntStateOf(0)
    }

    // Counts the seconds elapsed since the screen was shown
    LaunchedEffect(Unit) {
        // Runs until the composable leaves composition, which cancels the effect's coroutine
        // during its delay.
        while (true) {
            delay(1000)
            // After three one-second delays the value reads 3.
            elapsedSeconds.intValue += 1
        }
    }
}

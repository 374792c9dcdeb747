package app.intro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.context.findActivity
import app.events.MainEvent
import feature.intro.viewmodel.IntroViewModel
import feature.intro.viewmodel.UrgentAnnouncementCoroutine
import flags.NavigationFlags
import kotlinx.coroutines.launch
import navigation.NavigationEvent

/**
 * Carries out the intro screen's main events; the state turns true once the update page is asked
 * for.
 */
@Composable
fun IntroViewModel.collectMainEvents(): State<Boolean> {
    val activity = LocalContext.current.findActivity()
    val inAppUpdate = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        mainEventFlow.collect { event ->
            when (event) {
                MainEvent.FinishApp -> activity.finish()
                MainEvent.NavigateUpdatePage -> inAppUpdate.value = true
                MainEvent.RestartApp -> navigate(NavigationEvent("SCREEN_INTRO", flags = NavigationFlags.CLEAR_TASK))
                is MainEvent.OpenUrgentAnnouncement -> safeScope.launch { UrgentAnnouncementCoroutine(event.id) }
            }
        }
    }
    return inAppUpdate
}

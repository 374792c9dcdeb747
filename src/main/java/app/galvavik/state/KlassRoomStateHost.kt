package app.galvavik.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.player.model.PlayerRequestModel
import app.ticket5.TicketProgressRate
import app.typing.CoroutineUtils
import lesson2.Lesson
import lesson2.LessonConsumption

/**
 * Composing any of these hooks without a provided holder throws here, on the first read.
 */
internal val TypographyLocal = compositionLocalOf<KlassRoomStateHolder> { error("No QubeTypography provided") }

/**
 * Keyed on Unit, the collection starts once and keeps the first holder and callback, so a
 * different lambda passed on recomposition is never called.
 */
@Composable
fun OnChapterMapChanged(onChapterMapChanged: (Map<String, List<Lesson>>) -> Unit) {
    TypographyLocal.current.let { typography ->
        LaunchedEffect(Unit) {
            CoroutineUtils.collectEach(typography.tabEvents) { onChapterMapChanged(it) }
        }
    }
}

/**
 * Runs on first composition and again only when the lesson value changes, so setting the same
 * value twice calls back once.
 */
@Composable
fun OnCurrentLessonChanged(onCurrentLessonChanged: (Lesson) -> Unit) {
    TypographyLocal.current.let { typography ->
        typography.selectedKlassRoomItem.value.let { lesson ->
            LaunchedEffect(lesson) { lesson?.let(onCurrentLessonChanged) }
        }
    }
}

@Composable
fun OnCurrentLessonEnded(onCurrentLessonEnded: () -> Unit) {
    TypographyLocal.current.retryFlow.let { retryFlow ->
        LaunchedEffect(Unit) {
            CoroutineUtils.collectEach(retryFlow) { onCurrentLessonEnded() }
        }
    }
}

/**
 * The key is the Long value, so changes lost in toLong() do not call back.
 */
@Composable
fun OnCurrentPositionChanged(onCurrentPositionChanged: (Long) -> Unit) {
    TypographyLocal.current.let { typography ->
        typography.scrollOffset.value.toLong().let { offset ->
            LaunchedEffect(offset) { onCurrentPositionChanged(offset) }
        }
    }
}

@Composable
fun OnKlassRoomGlobalError(onGlobalError: (Throwable) -> Unit) {
    TypographyLocal.current.let { typography ->
        LaunchedEffect(Unit) {
            CoroutineUtils.collectEach(typography.progressFlow) { onGlobalError(it) }
        }
    }
}

@Composable
fun OnPlayerRequestEvent(onPlayerRequestEvent: (PlayerRequestModel) -> Unit) {
    TypographyLocal.current.let { typography ->
        LaunchedEffect(Unit) {
            CoroutineUtils.collectEach(typography.downloadFlow) { onPlayerRequestEvent(it) }
        }
    }
}

/**
 * Matching is by reference, so an equal but separate event instance is dropped.
 */
@Composable
fun OnReceivedKlassRoomEvent(filterEvent: QuestionEvent, onReceived: (QuestionEvent) -> Unit) {
    TypographyLocal.current.let { typography ->
        LaunchedEffect(Unit) {
            // Only the event identical to filterEvent is forwarded.
            CoroutineUtils.collectEach(typography.sheetEventFlow) { if (it === filterEvent) onReceived(it) }
        }
    }
}

@Composable
fun OnReceivedLoadChapterRequest(onReceived: (String) -> Unit) {
    TypographyLocal.current.let { typography ->
        LaunchedEffect(Unit) {
            CoroutineUtils.collectEach(typography.refreshEvents) { onReceived(it) }
        }
    }
}

@Composable
fun OnReceivedOpenChapterRequest(onReceived: (String) -> Unit) {
    TypographyLocal.current.let { typography ->
        LaunchedEffect(Unit) {
            CoroutineUtils.collectEach(typography.dismissEvents) { onReceived(it) }
        }
    }
}

/**
 * When the value becomes null, the effect restarts but calls nothing.
 */
@Composable
fun OnUpdateLessonConsumption(updateLessonConsumption: (LessonConsumption) -> Unit) {
    TypographyLocal.current.let { typography ->
        typography.pendingAction.value.let { lessonConsumption ->
            LaunchedEffect(lessonConsumption) { lessonConsumption?.let(updateLessonConsumption) }
        }
    }
}

@Composable
fun OnUpdateTicketProgressRate(updateKlassProgressRate: (TicketProgressRate) -> Unit) {
    TypographyLocal.current.let { typography ->
        typography.errorMessage.value.let { klassProgressRate ->
            LaunchedEffect(klassProgressRate) { klassProgressRate?.let(updateKlassProgressRate) }
        }
    }
}

/** The room state holder's local, under the names the room's screens read it by. */
val LocalKlassRoomStateHolder: ProvidableCompositionLocal<KlassRoomStateHolder> get() = TypographyLocal
val LocalKlassRoomStateProvider: ProvidableCompositionLocal<KlassRoomStateHolder> get() = TypographyLocal
val LocalKlassRoomState: ProvidableCompositionLocal<KlassRoomStateHolder> get() = TypographyLocal
val LocalTypography: ProvidableCompositionLocal<KlassRoomStateHolder> get() = TypographyLocal

@Composable
fun onChapterMapChanged(onChapterMapChanged: (Map<String, List<Lesson>>) -> Unit) = OnChapterMapChanged(onChapterMapChanged)

@Composable
fun onCurrentLessonChanged(onCurrentLessonChanged: (Lesson) -> Unit) = OnCurrentLessonChanged(onCurrentLessonChanged)

@Composable
fun onOpenChapterRequest(onReceived: (String) -> Unit) = OnReceivedOpenChapterRequest(onReceived)

@Composable
fun onKlassRoomEvent(filterEvent: QuestionEvent, onReceived: (QuestionEvent) -> Unit) =
    OnReceivedKlassRoomEvent(filterEvent, onReceived)

@Composable
fun OnLoadChapter(onReceived: (String) -> Unit) = OnReceivedLoadChapterRequest(onReceived)

@Composable
fun OnError(onGlobalError: (Throwable) -> Unit) = OnKlassRoomGlobalError(onGlobalError)

@Composable
fun OnUpdateProgressRateEventListener(updateLessonConsumption: (LessonConsumption) -> Unit) =
    OnUpdateLessonConsumption(updateLessonConsumption)

@Composable
fun OnLoadChapterFinish(onCurrentLessonEnded: () -> Unit) = OnCurrentLessonEnded(onCurrentLessonEnded)

@Composable
fun OnSendBackground(onPlayerRequestEvent: (PlayerRequestModel) -> Unit) = OnPlayerRequestEvent(onPlayerRequestEvent)

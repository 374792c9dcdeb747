/*
 * Shows the chapter-completed screen inside one Box: a back toolbar, a centred Lottie badge above
 * a fixed message, and a full-size Lottie background. Before drawing, it reads the class-room info
 * and the selected lesson from LocalKlassRoomStateHolder, and it renders nothing if either is
 * null. On first composition a LaunchedEffect finds the chapter that holds the selected lesson and
 * emits the key of the chapter after it on the holder's dismissEvents.
 */
package ended

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import appbar.Toolbar
import colors.foregroundColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melroren.qube.R
import galvavik.LocalKlassRoomStateHolder
import kotlinx.coroutines.flow.first
import app.player3.PlayerState
import app.richtext.StyledText
import typography.appTypography
import typography.bodyTextStyle
import uiutil.testTag

@Composable
fun ChapterEndedScreen(modifier: Modifier = Modifier, uiState: PlayerState.Ended) {
    val klassRoomStateHolder = LocalKlassRoomStateHolder.current
    // Early return: while either value is null nothing is composed, and the effect below is never
    // launched.
    val klassRoom = klassRoomStateHolder.klassRoomInfo.value ?: return
    val selectedLesson = klassRoomStateHolder.selectedKlassRoomItem.value ?: return

    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Selects the chapter that follows the one containing the selected lesson.
    LaunchedEffect(Unit) {
        // Suspends until tabEvents yields its first value, a collection of chapter-key and
        // lesson-list pairs; only that one snapshot is searched.
        val tabEvents = klassRoomStateHolder.tabEvents.first()
        var selectedChapterKey = ""
        // The loop never breaks, so if the lesson key appears in several chapters, the last match
        // wins.
        for ((chapterKey, lessons) in tabEvents) {
            if (lessons.firstOrNull { it.key == selectedLesson.key } != null) {
                selectedChapterKey = chapterKey
            }
        }

        // Example: with chapters [A, B, C] and the lesson in B, C's key is emitted; with it in C
        // the size check fails and nothing is emitted. The result of tryEmit is ignored.
        for (index in klassRoom.chapters.indices) {
            if (klassRoom.chapters[index].key == selectedChapterKey && index < klassRoom.chapters.size - 1) {
                klassRoomStateHolder.dismissEvents.tryEmit(klassRoom.chapters[index + 1].key)
            }
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Toolbar(
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
            painter = painterResource(id = R.drawable.arrow_left_32),
            onBack = { onBackPressedDispatcher?.onBackPressed() },
            tint = foregroundColor(),
        )

        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_completed))
            val progress by animateLottieCompositionAsState(composition)
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(52.dp, 58.dp)
            )

            StyledText(
                text = "이번 챕터의 수강을 완료했어요\n이어서 다음 챕터를 시작해 보세요",
                modifier = Modifier.testTag("klass_room_chapter_ended_message"),
                color = foregroundColor(),
                style = bodyTextStyle(appTypography()),
                textAlign = TextAlign.Center,
            )
        }

        // Declared after the Column, this animation is drawn above the toolbar and the message;
        // with default settings both animations play once.
        val backgroundComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_completed_background))
        val backgroundProgress by animateLottieCompositionAsState(backgroundComposition)
        LottieAnimation(
            composition = backgroundComposition,
            progress = { backgroundProgress },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

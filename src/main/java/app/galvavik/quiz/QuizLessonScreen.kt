/*
 * Shows the start screen for the current quiz lesson, taking the classroom and lesson from the
 * shared state holder and building a view model for that pair. The start button raises a flag that
 * shows the quiz web view, and closing that view clears the flag and refetches quiz consumption.
 * The view model's quiz consumption is collected and copied back into the shared holder each time
 * it changes.
 */
package app.galvavik.quiz

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.registerEvent
import app.ui.buttons.ActionButton
import app.context.findActivity
import app.galvavik.state.LocalKlassRoomStateHolder
import app.quiz.webview.ShowQuizWebView
import app.richtext.StyledText
import app.theme.backgroundColor
import app.theme.primaryTextColor
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.getString3
import androidx.compose.ui.platform.testTag
import app.util.appTypography
import app.util.bodyStyle
import app.util.entryPoint
import com.melroren.qube.R
import feature.board.state.FlagState
import kotlinx.coroutines.launch
import pelnotia.viewmodel.QuizLessonViewModel
import pelnotia.viewmodel.QuizLessonViewModelFactoryProvider
import pelnotia.viewmodel.QuizLessonViewModelProviderFactory

@Composable
fun QuizLessonScreen(
    modifier: Modifier
) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val stateHolder = LocalKlassRoomStateHolder.current
    // If either the classroom or the lesson is missing, the function returns before composing
    // anything, so the screen stays empty.
    val klass = stateHolder.klassRoom.value ?: return
    val lesson = stateHolder.lesson.value ?: return

    // Remembered so the web view's visibility survives recomposition; it resets when the screen
    // leaves composition.
    val isShowQuizWebView = remember { FlagState() }

    // The view model factory is obtained from the activity's Hilt entry point
    val assistedQuizLessonViewModelFactory = entryPoint(
        QuizLessonViewModelFactoryProvider::class.java,
        LocalContext.current.findActivity()
    ).quizLessonViewModelFactory()
    // viewModel() returns the instance already stored for this owner, so the factory and its klass
    // and lesson are used only when none exists yet.
    val viewModel = viewModel<QuizLessonViewModel>(
        factory = QuizLessonViewModelProviderFactory(
            assistedQuizLessonViewModelFactory,
            klass,
            lesson
        )
    )
    viewModel.registerEvent()

    val quizConsumption = viewModel.quizConsumption.collectAsState().value

    // The effect relaunches only when the collected value changes, pushing the latest consumption
    // into the shared holder.
    LaunchedEffect(quizConsumption) {
        stateHolder.quizConsumption.value = quizConsumption
    }

    if (isShowQuizWebView.onFlag.value) {
        // The close callback clears the flag first, so the web view is dropped on the next
        // recomposition, then refetches consumption, which reaches the holder through the
        // collected state and the effect above.
        ShowQuizWebView {
            isShowQuizWebView.onFlag.value = false
            viewModel.coroutineScope.launch {
                viewModel.fetchQuizConsumption()
            }
        }
    }

    Box(
        modifier = modifier
            .testTag(
                tag = "klass_room_content_not_selected"
            )
            .background(backgroundColor())
    ) {

        // Back delegates to the dispatcher; with no dispatcher owner present, tapping it does
        // nothing.
        ToolbarWithSubtitle(
            modifier = Modifier
                .testTag(
                    tag = "klass_room_not_selected_lesson_toolbar"
                )
                .fillMaxWidth()
                .align(Alignment.TopStart),
            icon = painterResource(R.drawable.arrow_left_32),
            tint = primaryTextColor(),
            onBack = {
                onBackPressedDispatcher?.onBackPressed()
            }
        )

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(
                modifier = Modifier.testTag(tag = "klass_room_content_quiz_description"),
                text = lesson.title,
                color = primaryTextColor(),
                style = appTypography().bodyStyle,
                maxLines = 3
            )

            ActionButton(
                label = R.string.button_start.getString3(),
                testTag = "klass_room_content_quiz_button",
                onClick = {
                    isShowQuizWebView.onFlag.value = true
                }
            )
        }
    }
}

/*
 * Renders the course detail screen for one course key, whose view model comes from a factory built
 * with a creator from the activity's entry point. Three state flows from that view model drive the
 * layout: uiState picks loading, error or success content and gates the notification bar, while
 * dialogState and selectedTab are handed to the curriculum content. The column stacks the animated
 * notification bar, the toolbar and the state-specific content in that order, and the course
 * detail is reloaded on each return from "galvaVik".
 */
package app.course.detail

import app.alertdialog.registerEvent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.draw.alpha
import com.melroren.qube.R
import app.course.ui.CurriculumHeader
import app.course.ui.CurriculumProgress
import app.course.ui.CurriculumScreen
import app.license.findActivity
import app.entrypoint.getEntryPoint
import app.ui.util.LaunchedOnReturnFrom
import notification.NotificationBar
import theme.notificationBarColor
import theme.screenBackgroundColor
import theme.toolbarBackgroundColor
import toolbar.ToolbarWithSubtitle
import course.ui.state.UiState as CourseDetailUiState

@Composable
fun CourseDetailScreen(courseKey: String) {
    val courseTicketKey = courseKey
    val context = LocalContext.current

    // The creator is resolved from the activity found through the composition's context, so this
    // screen must run inside a host that provides CourseDetailCreatorProvider.
    val creator = getEntryPoint(CourseDetailCreatorProvider::class.java, findActivity(context)).creator()

    // viewModel keeps one instance for the screen's owner, so this factory and courseTicketKey
    // only take effect when the view model is first created; later recompositions reuse it.
    val factory = viewModel<CourseDetailViewModel>(factory = CourseDetailViewModelFactory(creator, courseTicketKey))
    factory.registerEvent()

    // When no dispatcher owner is present this is null, and the toolbar's subtitle click then does
    // nothing.
    val backHandler = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Each collectAsState call recomposes the screen when its flow emits; dialogState holds the
    // curriculum list state, kept apart from the page-level uiState.
    val curriculumState = factory.dialogState.collectAsState().value
    val uiState = factory.uiState.collectAsState().value
    val selectedTab = factory.selectedTab.collectAsState().value

    // The course detail is fetched again each time the user returns to this screen from
    // "galvaVik".
    LaunchedOnReturnFrom("galvaVik") { factory.loadCourseDetail() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackgroundColor()),
    ) {
        // The bar shows only when the state is Success and that state asks for it; Loading and
        // Error always hide it.
        AnimatedVisibility(
            visible = uiState is CourseDetailUiState.SuccessState && uiState.isVisibleNotificationBar,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // During the exit animation the state may no longer be Success, and then nothing is drawn.
            val successState = uiState as? CourseDetailUiState.SuccessState ?: return@AnimatedVisibility
            NotificationBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = notificationBarColor(),
                notificationBarText = successState.notificationBarText,
                notificationBarClick = successState.onClickNotificationBarClose,
            )
        }

        ToolbarWithSubtitle(
            modifier = Modifier.fillMaxWidth().alpha(0.95f).background(toolbarBackgroundColor()),
            subtitleOnClick = { backHandler?.onBackPressed() },
            contentDescription = "course_detail_toolbar",
            navigationIcon = painterResource(id = R.drawable.arrow_back_32),
        )

        // The content is padded for the navigation bar, so the bottom of the list is not drawn
        // under it.
        val contentModifier = Modifier.navigationBarsPadding().fillMaxWidth()
        // The branch is chosen by the concrete state: Success shows the curriculum with its list
        // state and selected tab, Loading shows progress, and Error shows the header built from
        // the error state.
        when (val state = uiState) {
            is CourseDetailUiState.SuccessState -> (CurriculumScreen(modifier = contentModifier, state, curriculumState, selectedTab))
            CourseDetailUiState.LoadingState -> (CurriculumProgress(modifier = contentModifier))
            is CourseDetailUiState.ErrorState -> (CurriculumHeader(modifier = contentModifier, state))
        }
    }
}

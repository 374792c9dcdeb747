package app.ui.course

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.RegisterEvent
import app.header.CourseTicketsSuccessScreen
import app.header.buildHeaderContent
import app.header.buildHeaderOnly
import app.header.buildHeaderSection
import com.melroren.qube.ticket.galsano.CourseTicketsViewModel
import galsano.state.CourseTicketsState

/** The tickets screen's course tab: the header, then the course ticket cards. */
@Composable
fun CourseTabContent(modifier: Modifier, header: @Composable () -> Unit) {
    val viewModel: CourseTicketsViewModel = hiltViewModel()
    viewModel.RegisterEvent()
    when (val state = viewModel.state.collectAsState().value) {
        CourseTicketsState.Loading -> buildHeaderOnly(modifier = modifier, header = header)
        is CourseTicketsState.Success -> CourseTicketsSuccessScreen(modifier = modifier, uiState = state, header = header)
        is CourseTicketsState.Empty -> buildHeaderSection(modifier = modifier, uiState = state, header = header)
        is CourseTicketsState.Error -> buildHeaderContent(modifier = modifier, header = header, uiState = state)
    }
}

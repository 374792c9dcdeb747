package recent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.HomeToolbarUiModel
import app.ui.model.RecentKlassUiModel
import app.ui.model.RecentLessonUiModel
import app.ui.recent.KlassRoomContent

/** The home page's recent-klass content under the name the home screen uses. */
@Composable
fun KlassRoomContent(
    modifier: Modifier,
    klassList: List<RecentKlassUiModel>,
    defaultImage: RecentLessonUiModel,
    appBarTitle: HomeToolbarUiModel,
    onRoute: (RecentKlassUiModel) -> Unit,
) = KlassRoomContent(
    modifier = modifier,
    recentKlass = klassList,
    recentLesson = defaultImage,
    toolbar = appBarTitle,
    navigateKlassRoom = onRoute,
)

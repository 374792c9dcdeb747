/*
 * Draws a titled, horizontally scrolling strip of recent klass cards. A column stacks the title
 * text, an 8dp gap and a LazyRow of fixed-width cards. Tapping a card hands its model to
 * navigateKlassRoom, and the trailing navigation card hands its route to navigateScreen.
 */
package app.ui.recent3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.LocalResourceProvider
import app.richtext.StyledText
import app.style.TextStyleDefaults
import app.theme.Theme
import app.ticket2.QTicketsCard
import app.typography.Typography
import app.ui.model.RecentKlassUiModel
import com.melroren.qube.R
import ui.home.TicketsNavCard

/**
 * Keeps no state beyond the LazyRow's scroll position; the caller owns the list and both
 * callbacks.
 */
@Composable
fun show(
    modifier: Modifier,
    recentKlassList: List<RecentKlassUiModel>,
    navigateKlassRoom: (RecentKlassUiModel) -> Unit,
    navigateScreen: (String) -> Unit
) {
    Column(modifier = modifier) {
        val resourceProvider = LocalResourceProvider.current
        // The 16dp start and end padding matches the row's 16dp horizontal content padding, so the
        // title lines up with the first card.
        StyledText(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = resourceProvider.getString(R.string.text_main_recently_class_list_title),
            color = Theme.current.divider,
            style = TextStyleDefaults.toStyle(Typography.current.span2)
        )

        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One extra slot after the list: a navigation card shown only when there are more than four items
            items(recentKlassList.size + 1) {
                // With 5 items, indices 0–4 are cards and index 5 is the navigation card; with 3
                // items, index 3 matches neither branch and draws nothing.
                if (it == recentKlassList.size && recentKlassList.size > 4) {
                    TicketsNavCard(
                        modifier = Modifier.width(150.dp),
                        navigate = { route -> navigateScreen(route) }
                    )
                } else if (it < recentKlassList.size) {
                    // Every field comes from the model at the current index, so the card shows
                    // that model unchanged.
                    QTicketsCard(
                        modifier = Modifier.width(150.dp),
                        title = recentKlassList[it].title,
                        description = recentKlassList[it].description,
                        thumbnail = recentKlassList[it].thumbnail,
                        progress = recentKlassList[it].progress,
                        isPackage = recentKlassList[it].isPackage,
                        isPass = recentKlassList[it].isPass,
                        isCourse = recentKlassList[it].isCourse,
                        progressDecimalRate = recentKlassList[it].progressDecimalRate
                    ) {
                        // The whole model is passed on, not its index.
                        navigateKlassRoom(recentKlassList[it])
                    }
                }
            }
        }
    }
}

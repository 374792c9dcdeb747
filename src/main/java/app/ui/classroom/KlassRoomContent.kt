package app.ui.classroom

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.galvavik.state.LocalKlassRoomStateProvider
import app.richtext.StyledText as TextWithHtml
import app.theme.NavigationBarPadding
import app.toolbar2.ToolbarWithSubtitle
import app.typography.TextStyleDefaults
import app.ui.util.getStringOrEmpty
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showKlassRoomContent(modifier: Modifier = Modifier) {
    // Null when no owner is provided; the toolbar's back button then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val klassRoomStateProvider = LocalKlassRoomStateProvider.current
    // klassRoomInfo may be null, and the image model below is then null.
    val info = klassRoomStateProvider.klassRoomInfo.value

    val contentDescription = "Klass cover image"

    // Children draw in order: cover image, overlay, toolbar, then centred text. Each later child
    // sits on top of the ones before it.
    Box(
        modifier = modifier.testTag("klass_room_content_not_selected"),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the whole box and cuts off the image edges instead of leaving empty bars.
        GlideImage(
            model = info?.klassCoverImage,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Overlay drawn on top of the cover image
        Box(
            modifier = Modifier.fillMaxSize().background(NavigationBarPadding.overlayColor())
        )

        ToolbarWithSubtitle(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("klass_room_not_selected_lesson_toolbar")
                .align(Alignment.TopStart),
            navigationIcon = painterResource(R.drawable.arrow_left_32),
            navigationClick = { backDispatcher?.onBackPressed() },
            tint = NavigationBarPadding.contentColor()
        )

        // The test tags on this text, the box and the toolbar are lookup identifiers for UI tests,
        // so renaming them breaks those lookups.
        TextWithHtml(
            text = getStringOrEmpty(R.string.text_please_select_lesson),
            color = NavigationBarPadding.contentColor(),
            style = TextStyleDefaults.descriptionStyle(TextStyleDefaults.typography()),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .testTag("klass_room_content_not_selected_description")
                .align(Alignment.Center)
        )
    }
}

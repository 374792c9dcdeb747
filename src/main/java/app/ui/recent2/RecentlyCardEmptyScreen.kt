/*
 * Composable that renders an empty-state card for the recently viewed section. It stacks a Lottie
 * animation, a title, a message and a full-width button in one centered, padded column. Colors and
 * typography come from theme and typography composition locals. Strings come from
 * LocalResourceProvider. Tapping the button hands the route "tickets" to navigateScreen and does
 * nothing else.
 */
package app.ui.recent2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.buttons.ActionButton
import app.ui.locals.LocalResourceProvider
import app.ui.style.TextStyleDefaults
import ui.theme.ThemeDefaults
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melroren.qube.R

@Composable
fun RecentlyCardEmpty(
    modifier: Modifier,
    navigateScreen: (String) -> Unit
) {
    // The animation loads from a raw resource, and composition.value stays null until parsing
    // finishes, so the animation area starts blank.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.main_animation)
    )
    // With default arguments, progress plays from 0 to 1 once after a composition is available and
    // then holds at the end.
    val progress = animateLottieCompositionAsState(
        composition = composition.value,
    )

    // Only the outer column receives the caller's modifier. The inner column owns the background
    // and padding, so the caller's sizing wraps the whole padded box.
    Column(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ThemeDefaults.defaultTheme.current.container
                )
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(
                composition = composition.value,
                progress = { progress.value },
                modifier = Modifier.width(100.dp).height(54.dp)
            )

            Spacer(
                Modifier.height(12.dp)
            )

            // The title and message text resolve through the provider held in the composition
            // local, not directly through an Android context.
            val resourceProvider = LocalResourceProvider.current
            val private = resourceProvider.getString(R.string.text_main_recently_card_empty_title)
            StyledText(
                text = private,
                color = ThemeDefaults.defaultTheme.current.textPrimary,
                style = TextStyleDefaults.titleStyle(TypographyProvider.typography.current.title)
            )

            Spacer(
                Modifier.height(12.dp)
            )

            val resourceProvider2 = LocalResourceProvider.current
            val private2 =
                resourceProvider2.getString(R.string.text_main_recently_card_empty_message)
            StyledText(
                text = private2,
                color = ThemeDefaults.defaultTheme.current.textSecondary,
                style = TextStyleDefaults.messageStyle(TypographyProvider.typography.current.body)
            )

            Spacer(
                Modifier.height(16.dp)
            )

            // The button label is fetched separately, and the button fills the width inside the 16
            // dp side padding.
            val text = LocalResourceProvider.current.getString(R.string.button_all_tickets_list)
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = text,
                onClick = {
                    navigateScreen("tickets")
                }
            )
        }
    }
}

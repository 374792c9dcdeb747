/*
 * Draws a tappable header row for a collapsible section: a 16:9 cover image, a title over a
 * subtitle, and an arrow whose rotation animates with isExpanded. The row uses the caller's
 * MutableInteractionSource, so a caller collecting press state from it sees taps made here.
 * Tapping only calls onClick and never changes isExpanded, so the caller must flip that flag
 * itself.
 */
package app.curriculum.ui3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.course.ui3.CourseCoverImage
import app.dispatch.subtitleStyle
import app.dispatch.titleStyle
import app.richtext.StyledText
import app.typography.TypographyProvider
import com.melroren.qube.R
import ui.theme.ThemeDefaults

@Composable
fun ChapterHeader(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    coverImageUrl: String,
    isWide: Boolean,
    isLocked: Boolean,
    isExpanded: Boolean,
    mutableInteractionSource: MutableInteractionSource,
    onClick: () -> Unit
) {

    // Colors and typography come from composition locals, so they follow whichever provider wraps
    // this composable.
    val colorScheme = ThemeDefaults.defaultTheme.current
    val typography = TypographyProvider.typography.current

    // The unbounded ripple may spread past the row's bounds, and Role.Button tells accessibility
    // services the row acts as a button.
    Row(
        modifier = modifier.clickable(
            interactionSource = mutableInteractionSource,
            indication = rememberRipple(bounded = false),
            role = Role.Button,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Height is fixed and width follows from the 16:9 ratio: 102dp tall gives about 181dp wide
        // when isWide, and 90dp gives 160dp otherwise.
        CourseCoverImage.showCoverImage(
            modifier = Modifier
                .height(height = if (isWide) 102.dp else 90.dp)
                .aspectRatio(ratio = 16f / 9f),
            coverImageUrl = coverImageUrl,
            isWide = isWide,
            isLocked = isLocked,
        )

        // Weight 1f gives the text column whatever width is left after the image, the arrow and
        // the 8dp gaps, so long text wraps instead of pushing the arrow out.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            StyledText(
                text = title,
                color = colorScheme.shadow,
                style = typography.paragraph3.titleStyle(),
            )

            StyledText(
                text = subTitle,
                color = colorScheme.divider,
                style = typography.span4.subtitleStyle(),
            )

        }

        // The arrow points up when expanded and is turned over when collapsed.
        val rotation by animateFloatAsState(
            targetValue = if (isExpanded) 0f else 180f,
            animationSpec = tween(durationMillis = 300),
            label = "",
        )
        // A null content description leaves the arrow unannounced, and rotate turns it about its
        // center through the intermediate angles over the 300ms tween.
        Icon(
            painter = painterResource(R.drawable.arrow_top_20),
            contentDescription = null,
            modifier = Modifier.rotate(rotation),
            tint = colorScheme.shadow
        )

    }
}

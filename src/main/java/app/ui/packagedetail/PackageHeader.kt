/*
 * Renders the package detail header: a Glide-loaded thumbnail, a dark scrim over it, and a label
 * chip, title and description on top. Box draws children in declaration order, so moving the text
 * before the image or scrim would hide it.
 */
package app.ui.packagedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import packagecontent.PackageDetailContent.Header as PackageDetailHeader
import app.ui.labelchip.LabelChipPresets
import app.richtext.StyledText
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PackageHeader(
    modifier: Modifier = Modifier,
    header: PackageDetailHeader,
) {
    val theme = ThemeDefaults.defaultTheme.current
    val typo = TypographyProvider.typography.current
    // The 56dp top padding comes out of the 200dp height, leaving a 144dp area shared by the
    // image, scrim and text.
    Box(
        modifier = modifier.height(200.dp).padding(top = 56.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillHeight scales the image to the 144dp height keeping its proportions, so a wide image
        // is cut off at the sides.
        GlideImage(
            model = header.thumbnail,
            contentDescription = "thumbnail",
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
            contentScale = ContentScale.FillHeight,
        )

        // Color(0) is transparent black; alpha 0.8 turns it into an 80% black layer that darkens
        // the image under the text.
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0).copy(alpha = 0.8f))
                .align(Alignment.TopCenter),
        )

        // With 48dp top and 8dp bottom padding, 88dp of the 144dp remain for the chip, spacers,
        // title and description.
        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter)
                .padding(start = 16.dp, top = 48.dp, end = 27.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LabelChipPresets.primaryChip(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(R.string.label_package),
            )
            Spacer(Modifier.height(8.dp))

            StyledText(
                text = header.title,
                color = theme.outline,
                style = typo.paragraph1.titleStyle,
                maxLines = 2,
            )
            Spacer(Modifier.height(12.dp))
            StyledText(
                text = header.description,
                color = theme.divider,
                style = typo.span4.bodyStyle,
            )
        }
    }
}

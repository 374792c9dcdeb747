/*
 * Draws a media thumbnail card with a fixed 40:23 aspect ratio and stacks layers in one Box: the
 * cropped image, a dark gradient overlay from DrawBackground, optional label chips and an optional
 * progress bar from PercentIndicator. Each later child in the Box draws over the earlier ones. The
 * isActive flag flows down to every layer: it halves the image opacity, is passed to each chip,
 * and switches the progress bar colour.
 */
package app.ui.thumbnail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Canvas
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.alertdialog.ResourceProvider as LocalTextFormatter
import app.ui.labelchip.LabelChipPresets
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R
import ui.theme.ThemeDefaults

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PassThumbnailCard(
    modifier: Modifier = Modifier,
    thumbnail: String,
    percent: Int? = null,
    isPackage: Boolean = false,
    isCourse : Boolean = false,
    isPass : Boolean = false,
    isUpcoming: Boolean = false,
    isActive: Boolean = true
) {
    // Read once per composition. Only the package and pass labels go through this string lookup;
    // the course and upcoming chip texts are literals.
    val textFormatter = LocalTextFormatter.current
    // The width comes from the parent and the height follows from the ratio, for example 400dp
    // wide gives 230dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(40f / 23f)
    ) {
        // ContentScale.Crop scales the image to fill the box and crops the overflow. When
        // inactive, it is drawn at half opacity.
        GlideImage(
            model = thumbnail,
            contentDescription = "thumbnail",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(alpha = if (isActive) 1f else 0.5f)
                .align(Alignment.TopCenter)
        )
        // Placed after the image so the gradient draws on top of it, and before the chips and bar
        // so they draw above the gradient.
        DrawBackground(
            modifier = Modifier.fillMaxSize()
        )
        // The package, pass and course rows are separate ifs, each anchored at BottomStart. If
        // more than one flag is true, their rows are drawn at the same spot.
        if (isPackage) {
            Row(
                modifier = Modifier.align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                val label = textFormatter.getString(R.string.label_package)
                LabelChipPresets.primaryChip(
                    text = label,
                    isActive = isActive,
                    modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
                )
                // The upcoming chip is shown only inside a row whose type flag is true; isUpcoming
                // alone draws nothing.
                if (isUpcoming) {
                    Spacer(Modifier.width(4.dp))

                    LabelChipPresets.tertiaryChip(
                        text = "오픈예정",
                        isActive = isActive,
                        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
                    )
                }
            }
        }

    // Same layout as the package row, but the label comes from the pass string resource.
    if (isPass) {
        Row(
            modifier = Modifier.align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            val label = textFormatter.getString(R.string.label_pass)
            LabelChipPresets.primaryChip(
                text = label,
                isActive = isActive,
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
            )
            if (isUpcoming) {
                Spacer(Modifier.width(4.dp))
                LabelChipPresets.tertiaryChip(
                    text = "오픈예정",
                    isActive = isActive,
                    modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
                )
            }
        }
    }

        // Same layout again, but with a literal label instead of a string resource.
        if (isCourse) {
            Row(
                modifier = Modifier.align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                LabelChipPresets.primaryChip(
                    text = "코스",
                    isActive = isActive,
                    modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
                )
                if (isUpcoming) {
                    Spacer(Modifier.width(4.dp))
                    LabelChipPresets.tertiaryChip(
                        text = "오픈예정",
                        isActive = isActive,
                        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
                    )
                }
            }
        }

        // A null percent hides the bar entirely, while 0 shows an empty bar. It is anchored at
        // BottomCenter across the full width, so it shares the bottom edge with any chip row.
        if (percent != null) {
            PercentIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                percent = percent,
                enabled = isActive
            )
        }
    }
}

/**
 * Renders a whole-number percentage as a determinate linear bar.
 */
@Composable
fun PercentIndicator(
    modifier: Modifier = Modifier,
    percent: Int,
    enabled: Boolean
) {

    // Float division maps the percent onto a 0 to 1 fraction, for example 40 becomes 0.4f.
    // Disabled bars use the theme selection colour instead of secondary, while the track colour
    // stays the same.
    LinearProgressIndicator(
        progress = percent / 100f,
        modifier = modifier,
        color =
            if(enabled)
                ThemeDefaults.defaultTheme.current.secondary
            else ThemeDefaults.defaultTheme.current.selection
        ,
        trackColor = ThemeDefaults.defaultTheme.current.outline.copy(alpha = 0.8f)

    )
}

/**
 * Fills its modifier's bounds with a diagonal black gradient.
 */
@Composable
fun DrawBackground(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Canvas로 그라데이션 그리기
        Canvas(modifier = Modifier.matchParentSize()) {
            // The three stops go from fully transparent black, to 10% alpha black, to 80% alpha
            // black.
            val colors = listOf(
                Color(0x00000000),
                Color(0x00000000).copy(alpha = 0.1f),
                Color(0x00000000).copy(alpha = 0.8f)
            )

            // linearGradient without start or end offsets runs from the top-left corner towards
            // the bottom-right, so the darkest area is the bottom-right of the card.
            drawRect(
                brush = Brush.linearGradient(
                    colors = colors
                )
            )
        }
    }
}

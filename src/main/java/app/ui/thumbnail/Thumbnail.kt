/*
 * Lays out a thumbnail card at a fixed 40:23 ratio by stacking the image, a darkening backdrop,
 * bottom-start label chips and an optional bottom progress bar inside one Box, where later
 * children draw over earlier ones. The single `active` flag runs through every layer: it sets the
 * image to half opacity when false, is passed to each chip and picks the progress colour. Label
 * strings come from ResourceProvider, and the backdrop's painting is handed to BackdropCanvas.
 */
package app.ui.thumbnail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.alertdialog.ResourceProvider
import app.ticket3.LabelKind
import app.ui.labelchip.LabelChipPresets
import com.melroren.qube.R
import ui.theme.LocalColorScheme

@Composable
fun ThumbnailWithLabels(
  modifier: Modifier = Modifier,
  thumbnail: String,
  percent: Int?,
  label: List<LabelKind>,
  active: Boolean,
) {
  val text = ResourceProvider.current
  // Width fills the parent and height follows the ratio, e.g. 400 dp wide gives 230 dp tall.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(40f / 23)
  ) {
    // 썸네일
    ThumbnailImage(
      thumbnail = thumbnail,
      contentDescription = "thumbnail",
      contentScale = ContentScale.Crop,
      modifier = Modifier
        .fillMaxSize()
        .graphicsLayer(alpha = if (active) 1f else 0.5f)
        .align(Alignment.TopCenter)
    )
    // Placed after the image so its gradient is drawn on top of it, behind the chips and bar.
    Backdrop(modifier = Modifier.fillMaxSize())
    // Only PASS, COURSE and PACKAGE start a chip row; a SCHEDULED entry on its own draws nothing
    // and only adds a second chip beside one of those three.
    label.forEach { kind ->
      when(kind) {
        LabelKind.PASS -> {
          Row(
            modifier = Modifier.align(Alignment.BottomStart)
          ) {
            LabelChipPresets.primaryChip(
              label = text.getString(R.string.label_pass),
              active = active,
              modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
            )
            // The gap is added even when no scheduled chip follows.
            Spacer(modifier = Modifier.width(4.dp))
            if (label.contains(LabelKind.SCHEDULED)) LabelChipPresets.tertiaryChip(
              label = text.getString(R.string.label_scheduled),
              active = active,
              modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
            )
          }
        }
        // Uses a fixed label text rather than a string resource, unlike the other two kinds.
        LabelKind.COURSE -> {
          Row(
            modifier = Modifier.align(Alignment.BottomStart)
          ) {
            LabelChipPresets.primaryChip(
              label = "코스",
              active = active,
              modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            if (label.contains(LabelKind.SCHEDULED)) LabelChipPresets.tertiaryChip(
              label = text.getString(R.string.label_scheduled),
              active = active,
              modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
            )
          }
        }
        LabelKind.PACKAGE -> {
          Row(
            modifier = Modifier.align(Alignment.BottomStart)
          ) {
            LabelChipPresets.primaryChip(
              label = text.getString(R.string.label_package),
              active = active,
              modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            if (label.contains(LabelKind.SCHEDULED)) LabelChipPresets.tertiaryChip(
              label = text.getString(R.string.label_scheduled),
              active = active,
              modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
            )
          }
        }
        else -> {}
      }
    }
    // The bar appears only when percent is non-null and, being drawn last, sits over the backdrop
    // at the bottom edge.
    percent?.let {
      PercentProgress(
        percent = it,
        active = active,
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .fillMaxWidth()
      )
    }
  }
}

@Composable
fun PercentProgress(
  modifier: Modifier = Modifier,
  percent: Int,
  active: Boolean,
) {
  // Maps the whole-number percent to a fraction, e.g. 45 becomes 0.45; when inactive the fill uses
  // the selection colour instead of secondary.
  LinearProgressIndicator(
    progress = percent / 100f,
    color = if (active) LocalColorScheme.current.secondary else LocalColorScheme.current.selection,
    trackColor = LocalColorScheme.current.outline.copy(0.8f),
    strokeCap = StrokeCap.Butt,
    modifier = modifier
  )
}

@Composable
fun Backdrop(modifier: Modifier = Modifier) {
  // The Canvas has no size of its own, so matchParentSize makes it cover whatever size the
  // caller's modifier gives this Box.
  Box(modifier = modifier) {
    Canvas(
      modifier = Modifier.matchParentSize(),
      onDraw = BackdropCanvas
    )
  }
}

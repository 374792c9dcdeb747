/*
 * Draws a recent class thumbnail with an optional label chip pinned near its top-left corner; the
 * chip appears only for course, package or pass entries.
 */
package ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.GlideImageForSvgOrNormal
import app.resource.ResourceProvider
import app.ui.labelchip.LabelChipPresets
import app.ui.model.RecentKlassUiModel
import com.melroren.qube.R

@Composable
fun RecentKlassInfo(
    modifier: Modifier,
    recentKlass: RecentKlassUiModel
) {
    Box(
        modifier = modifier
    ) {
        GlideImageForSvgOrNormal(
            source = recentKlass.thumbnail,
        )

        // Items with none of the three flags show only the thumbnail.
        if (recentKlass.isPackage || recentKlass.isPass || recentKlass.isCourse) {
            // Course wins over package, and package wins over pass: an item flagged as both course
            // and package gets the literal course label, not a string resource.
            val ss = if (recentKlass.isCourse) "코스"
            else {
                if (recentKlass.isPackage) {
                    ResourceProvider.current.getString(R.string.label_package)
                } else {
                    ResourceProvider.current.getString(R.string.label_pass)
                }
            }
            LabelChipPresets.primaryChip(
                modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 8.dp),
                text = ss
            )
        }
    }
}

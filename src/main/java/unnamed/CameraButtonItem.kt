/*
 * Builds the tile shown first in the row when isAddButton is false: a 64dp rounded, bordered
 * column with a camera icon above the label. The enabled flag sets the background, the icon tint
 * and the text color, and decides whether taps reach onClick. ImageRow creates an instance inside
 * its item lambda and calls Content through run, so the tile composes inside that item's scope.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melroren.qube.R
import app.richtext.StyledText
import theme.AppColors
import typography.TextStyleDefaults

internal class CameraButtonItem(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
) {

    /**
     * As an extension on LazyItemScope, Content can only be called with an item scope as receiver.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Padding comes first, so the 8dp gap lies outside the tappable area. Clickable follows
        // clip and background, so the ripple stays inside the rounded shape. With enabled false,
        // clickable ignores taps.
        Column(
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    end = 8.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .size(64.dp)
                .background(if (enabled) AppColors.EnabledBackground else AppColors.DisabledBackground)
                .clickable(enabled = enabled, onClick = onClick)
                .border(
                    width = 1.dp,
                    color = AppColors.Gray100,
                    shape = RoundedCornerShape(4.dp),
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.camera_20),
                contentDescription = "camera",
                modifier = Modifier,
                tint = if (enabled) AppColors.Black else AppColors.Gray400,
            )
            // Adds a 4dp gap between the icon and the label.
            Spacer(modifier = Modifier.height(4.dp))
            // Uses the same enabled and disabled colors as the icon tint, so the icon and text
            // grey out together.
            val color = if (enabled) AppColors.Black else AppColors.Gray400
            StyledText(
                text = label,
                color = color,
                style = TextStyleDefaults.labelStyle(),
            )
        }
    }
}

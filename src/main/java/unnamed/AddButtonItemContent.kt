/*
 * Renders the add slot of a LazyRow as a 64dp rounded, bordered square with a 20dp spinner
 * centered in it; ImageRow shows it through AddButtonItems when isAddButton is true.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors

internal object AddButtonItemContent {

    /**
     * Declared as an operator extension on LazyItemScope, so callers need an item scope as
     * receiver, which AddButtonItems supplies through run.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Padding comes before clip, so the 8dp gap to the top and end stays outside the square;
        // clip and border share the 4dp radius so the outline follows the clipped corners.
        Box(
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    end = 8.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .size(64.dp)
                .border(
                    width = 1.dp,
                    color = AppColors.Gray100,
                    shape = RoundedCornerShape(4.dp),
                ),
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.Center),
                color = AppColors.Black,
                strokeWidth = 2.dp,
            )
        }
    }
}

/*
 * Draws a loading placeholder with no data behind it. It is a list of four shimmer rows inside a
 * box aligned to the top center. Each row has a square thumbnail, two text bars of different
 * widths and a trailing square. The list's height is capped by the height argument, and both the
 * list and the rows take their colors from the current default theme.
 */
package settings.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import fa.NavigationBarPadding
import ui.theme.ThemeDefaults

@Composable
fun PlaybackSpeedItem(modifier: Modifier = Modifier, height: Float) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ){
        LazyColumn(
            modifier = Modifier
                .heightIn(max = (height - 136).dp)
                .background(ThemeDefaults.defaultTheme.current.accent),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ){
            // The count is fixed at four, so the placeholder always shows the same number of rows.
            items(4) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeDefaults.defaultTheme.current.container)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    //썸네일
                    Shimmer(
                        modifier = Modifier
                            .size(48.dp)
                            .background(NavigationBarPadding.placeholderColor())
                    )
                    //우측 정보 박스들 ( 제목 , 부가 정보 )
                    Column(
                        modifier = Modifier.weight(1f)
                    ){
                        // The title and subtitle bars are each 17.dp tall with 4.dp between them.
                        // The column takes weight 1f so the trailing shimmer sits at the end of
                        // the row.
                        Shimmer(modifier = Modifier.width(232.dp).height(17.dp))
                        Spacer(modifier = Modifier.height(4.dp))
                        Shimmer(modifier = Modifier.width(58.dp).height(17.dp))
                    }
                    // The trailing 32.dp square is laid out after the weighted column, so it keeps
                    // its size at the row's end.
                    Shimmer(modifier = Modifier.size(32.dp))
                }
            }
        }
    }
}

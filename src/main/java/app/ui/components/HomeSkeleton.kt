package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer

/** The home page's loading skeleton. */
@Composable
fun TitleSection(modifier: Modifier) = TitleSectionContent(modifier)

/** The skeleton's toolbar row: a shimmering logo placeholder. */
@Composable
fun AccountDao(modifier: Modifier) {
    Box(modifier = modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.CenterStart) {
        Shimmer(modifier = Modifier.width(100.dp).height(24.dp))
    }
}

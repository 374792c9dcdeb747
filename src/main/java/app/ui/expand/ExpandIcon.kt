package app.ui.expand

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.melroren.qube.R

/** The fold/unfold arrow on a ticket card: up while the card is unfolded, down while folded. */
@Composable
fun ExpandIcon(modifier: Modifier = Modifier, expanded: Boolean, onClick: () -> Unit) {
    Image(
        painter = painterResource(if (expanded) R.drawable.arrow_top_20 else R.drawable.arrow_down_20),
        contentDescription = if (expanded) "collapse" else "expand",
        modifier = modifier.clickable(onClick = onClick).testTag("expand_icon"),
    )
}

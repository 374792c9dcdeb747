package progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The loading spinner of the offline lesson screen. */
@Composable
fun ProgressIndicator(modifier: Modifier, color: Color) = CircularProgressIndicator(modifier = modifier, color = color)

/*
 * Keeps the trailing arrow icon as one shared composable lambda, which NoticeItem passes as its
 * IconButton content.
 */
package app.notice.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melroren.qube.R

internal object OpenArrowIconHolder {
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.arrow_right_20),
            contentDescription = "open",
        )
    }
}

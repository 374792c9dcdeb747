package app.toolbar2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.melroren.qube.R

/**
 * The downloads tab's toolbar: the title, a back arrow when [backButtonOnClick] is given, and up to two text
 * buttons (the OK button at the trailing edge, the next button before it).
 */
@Composable
fun showWithSubtitle(
    modifier: Modifier = Modifier,
    backButtonOnClick: (() -> Unit)? = null,
    okButtonDescription: String? = null,
    okButtonOnClick: (() -> Unit)? = null,
    nextButtonDescription: String? = null,
    nextButtonOnClick: (() -> Unit)? = null,
    toolbarTitle: String = "",
) = Toolbar(
    modifier = modifier,
    backIcon = backButtonOnClick?.let { painterResource(R.drawable.arrow_back_32) },
    onBackClick = backButtonOnClick,
    firstButtonText = okButtonDescription,
    secondButtonText = nextButtonDescription,
    firstButtonAction = okButtonOnClick,
    secondButtonAction = nextButtonOnClick,
    title = toolbarTitle,
)

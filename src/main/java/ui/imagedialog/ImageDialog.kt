/*
 * Shows one image full screen in a dialog, loaded by Glide from the given model string and
 * zoomable by gesture, with a close icon in the top-right corner. The platform default dialog
 * width is turned off so the box can fill the screen's dp size taken from the current
 * configuration. The close icon and the platform dismiss gesture both call the same
 * onDismissRequest callback.
 */
package ui.imagedialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R

import ui.theme.LocalThemeDefaults

import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageDialog(image: String, onDismissRequest: () -> Unit){
    // Read from the configuration each composition, so a rotation recomposes the dialog with the
    // new screen size.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)){
        Box(
            modifier = Modifier.size(screenWidthDp.dp, screenHeightDp.dp)
                .background(color = LocalThemeDefaults.current.surface),
            contentAlignment = Alignment.TopStart
        ){
            // Zoomable image below the close button area
            GlideImage(
                model = image,
                contentDescription = "Image",
                modifier = Modifier.padding(top = 56.dp)
                    .align(Alignment.Center)
                    .zoomable(rememberZoomState())
            )
            // Declared after the image, so it draws on top and stays tappable even when the zoomed
            // image covers that corner.
            Icon(
                painter = painterResource(R.drawable.close_32),
                contentDescription = "close",
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(32.dp)
                    .clickable(onClick = onDismissRequest),
                tint = Color.White
            )
        }
    }
}

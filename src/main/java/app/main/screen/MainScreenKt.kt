/*
 * Builds the app's root screen. On first composition it checks free external storage and, if it is
 * low, shows a warning through the dialog host taken from a composition local. It then composes
 * back-press handling and the consumption button. Last comes a full-size Scaffold whose snackbar
 * slot comes from MainScreenLambdas and whose content is AppNavHost, driven by the nav controller
 * from LocalNavController.
 */
package app.main.screen

import android.os.Environment
import android.os.StatFs
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.alertdialog.AlertDialogData
import app.alertdialog.AlertDialogHost
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalNavController
import app.nav2.AppNavHost
import app.ui.util.doubleBackToExit
import app.ui.util.getStringOrEmpty
import galvavik.ConsumptionButton
import ui.theme.ThemeDefaults
import com.melroren.qube.R

@Composable
public fun NewMainScreen() {
  // The provided controller must be a NavHostController; otherwise this cast throws
  // ClassCastException.
  val navController: NavHostController = LocalNavController.current as NavHostController
  val alertDialogHost: AlertDialogHost = LocalAlertDialogHost.current
  // Rebuilt on each composition from string resources; the dialog has only a confirm button.
  val storageWarning: AlertDialogData = AlertDialogData(
      title = getStringOrEmpty(R.string.dialog_storage_warning_title),
      text = getStringOrEmpty(R.string.dialog_storage_warning_message),
      confirm = AlertDialogData.ButtonData(
          text = getStringOrEmpty(R.string.button_ok)
      )
  )

  // Warn when less than 1 GB of external storage is available
  LaunchedEffect(Unit) {
    val sdCard: StatFs = StatFs(Environment.getExternalStorageDirectory().getPath())
    // Long product of block size and available blocks. For example, 4096 × 262144 gives
    // 1,073,741,824 bytes.
    val bytesAvailable: Long = sdCard.getBlockSizeLong() * sdCard.getAvailableBlocksLong()
    // Dividing by a Float turns the result into a Float in units of 1024³ bytes, so 1,073,741,824
    // bytes becomes exactly 1.0.
    val megAvailable: Float = bytesAvailable / 1024.0F / 1024.0F / 1024.0F

    // The test is strict, so exactly 1.0 does not trigger the warning.
    if (megAvailable < 1.0F) {
      alertDialogHost.show(storageWarning)
    }
  }

  // No values are provided here, so no composition local changes for the content.
  CompositionLocalProvider {
    doubleBackToExit()
    ConsumptionButton()
    // Bar padding is applied on the Scaffold itself, and contentWindowInsets are zeroed so the
    // padding given to the content adds no window insets again.
    Scaffold(
        modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
      snackbarHost = MainScreenLambdas.scaffoldLambda,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
         ) { padding ->
       AppNavHost(
           modifier = Modifier
         .fillMaxSize()
         .background(ThemeDefaults.defaultTheme.current.container)
         .padding(padding),
           navController = navController,
       )
    }
  }
}

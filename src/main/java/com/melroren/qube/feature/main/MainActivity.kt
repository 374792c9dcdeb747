/*
 * Entry activity for the main area. onCreate first forwards a notification deep link to the intro
 * screen and stops for any intent with data; otherwise it sets the Compose content and may request
 * the notification permission. The provider composable creates the navigation controller,
 * coroutine scope and UI hosts as composition locals. The inner content binds the view model to
 * the lifecycle and, after a one-second delay, opens the page string taken from the launch extras.
 * Notification links that arrive while the activity is running go through onNewIntent to the view
 * model's deep-link handler.
 */
package com.melroren.qube.feature.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import app.alertdialog.rememberAlertDialogHost
import app.analytics2.DisposableListenerEffect
import app.errorhandle.compose.AuthTokenExpiredReStartAppProcessor as RestartOnAuthTokenExpired
import app.main.screen.NewMainScreen as MainScreen
import app.model.TextFormatter
import app.ticker.TickerBaseActivity
import app.ticker.deepLink
import app.ui.content.themedContainer
import app.ui.locals.ComposableLifecycle
import app.ui.locals.LocalAlertDialogHost
import app.ui.locals.LocalBottomSheetHost
import app.ui.locals.LocalMainCoroutineScope
import app.ui.locals.LocalNavController
import app.ui.locals.LocalResourceProvider
import app.ui.locals.LocalSnackBarHostState
import app.ui.locals.LocalWebViewBridge
import app.webview.WebViewBridge
import app.bottomsheet.rememberBottomSheetHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : TickerBaseActivity() {
    val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var resourceProvider: TextFormatter

    @Inject
    lateinit var webViewBridge: WebViewBridge

    /**
     * Registered as a field initialiser so it exists before the activity starts, as the result API
     * requires; the grant result is not used.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A URI whose host is "notification" starts the intro screen in a fresh task, with its
            // page and accountKey query values as extras; a missing query parameter gives a null
            // extra.
            intent.data?.let {
                // Forward a notification deep link to the intro screen
                if (it.host == "notification") {
                    Intent().apply {
                        action = "$packageName.SCREEN_INTRO"
                        setPackage(packageName)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("BundleKey.PAGE", it.getQueryParameter("page"))
                        putExtra("BundleKey.ACCOUNT_KEY", it.getQueryParameter("accountKey"))
                    }.let(this::startActivity)
                }
            }
        } catch (e: Exception) {
            // A failure here is only printed, so onCreate goes on to the data check below.
            e.printStackTrace()
        }

        // Any intent with data returns here, notification link or not, so no content is set for
        // it.
        if (intent.data != null) return
        val page = intent.getStringExtra("BundleKey.PAGE")
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            RestartOnAuthTokenExpired()
            themedContainer {
                MainProvidersContent(this@MainActivity, page)
            }
        }

        // Asks only on Android 13 and later, while the permission is denied and no rationale is
        // due; after the user has declined once, the rationale check returns true and nothing is
        // launched.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A running activity handles the link itself: a link without a page parameter is ignored,
        // and accountKey may be null.
        intent.data?.let {
            if (it.host == "notification") {
                it.getQueryParameter("page")?.let { page ->
                    val accountKey = it.getQueryParameter("accountKey")
                    viewModel.scope.launch { viewModel.deepLink(accountKey, page) }
                }
            }
        }
    }
}

@Composable
private fun MainProvidersContent(
    activity: MainActivity, page: String?,
) {
    val navHostController = rememberNavController()
    // Tied to this composition and handed to children through LocalMainCoroutineScope.
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    DisposableListenerEffect(navHostController)
    CompositionLocalProvider(
        LocalMainCoroutineScope provides scope,
        LocalNavController provides navHostController,
        LocalAlertDialogHost provides rememberAlertDialogHost(),
        LocalBottomSheetHost provides rememberBottomSheetHost(),
        LocalResourceProvider provides activity.resourceProvider,
        LocalWebViewBridge provides activity.webViewBridge,
        LocalSnackBarHostState provides snackBarHostState,
    ) {
        MainContent(activity, page)
    }
}

@Composable
private fun MainContent(
    activity: MainActivity, page: String?,
) {
    ComposableLifecycle(activity.viewModel)
    // Keyed on Unit, so it runs once when MainContent enters the composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        // Open the page passed with the launch intent, given as "route?key=value&..."
        if (page == null) return@LaunchedEffect
        delay(1000)
        activity.viewModel.apply {
            // Example: "lesson?id=5&tab=info" gives route "lesson" and the map {id=5, tab=info}. A
            // pair without "=", such as "flag", is dropped, and anything after a second "?" is
            // discarded.
            val (route, query) = page.split("?").let { texts ->
                texts.firstOrNull().orEmpty() to texts.getOrNull(index = 1)
            }
            val map = query?.split("&")?.mapNotNull { queryPair ->
                queryPair.split("=").let { arguments -> arguments.getOrNull(1)?.let { value -> arguments[0] to value } }
            }?.toMap().orEmpty()
            navigate(route, map)
        }
    }
    MainScreen()
}

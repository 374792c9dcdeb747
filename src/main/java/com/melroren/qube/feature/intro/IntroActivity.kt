/*
 * Hosts the intro screen in Compose. It reads an account key from the launching intent and
 * provides shared hosts (navigation, coroutine scope, text formatting, dialog, bottom sheet,
 * snackbar, view model owner) through composition locals. It then builds the intro view model with
 * a factory and shows its page. Starting another activity copies this screen's page extra onto the
 * outgoing intent.
 */
package com.melroren.qube.feature.intro

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalBottomSheetHost
import app.alertdialog.LocalCustomViewModelStoreOwner
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.alertdialog.RegisterEvent
import app.context.findActivity
import app.entrypoint.getEntryPoint
import app.intro.inject.InjectableActivity
import app.intro.ui.SplashScreen as IntroPage
import app.model.TextFormatter
import app.alertdialog.rememberAlertDialogHost as rememberOptionalState
import app.ui.content.themedContainer as ThemedBackground
import app.bottomsheet.rememberBottomSheetHost
import dagger.hilt.android.AndroidEntryPoint
import feature.intro.viewmodel.IntroViewModel
import feature.intro.viewmodel.IntroViewModelFactory
import feature.intro.viewmodel.RouteProvider
import javax.inject.Inject

@AndroidEntryPoint
class IntroActivity : InjectableActivity() {

    /**
     * Read inside setContent to be provided as ResourceProvider, so it must be injected before the
     * composition first runs.
     */
    @Inject
    internal lateinit var resourceProvider: TextFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per onCreate; null when the intent or the extra is missing, and passed on to
        // the view model factory as is.
        val accountKey = intent?.getStringExtra("BundleKey.ACCOUNT_KEY")
        setContent {
            ThemedBackground {

                val snackBarHostState = remember { SnackbarHostState() }
                val scope = LocalLifecycleOwner.current.lifecycleScope
                // Throws if no owner is present in the composition; the same owner is provided
                // below as the custom owner that scopes the view model.
                val viewModelStoreOwner = LocalViewModelStoreOwner.current!!

                CompositionLocalProvider(
                    LocalNavController provides rememberNavController(),
                    LocalMainCoroutineScope provides scope,
                    ResourceProvider provides resourceProvider,
                    LocalAlertDialogHost provides rememberOptionalState(),
                    LocalBottomSheetHost provides rememberBottomSheetHost(),
                    LocalCustomViewModelStoreOwner provides viewModelStoreOwner,
                    LocalSnackBarHostState provides snackBarHostState
                ) {
                    val owner = LocalCustomViewModelStoreOwner.current
                    val context = LocalContext.current
                    val provider = getEntryPoint(RouteProvider::class.java, context.findActivity()).currentRoute()
                    val factory = IntroViewModelFactory(provider, accountKey)
                    // The factory is used only when the owner has no IntroViewModel yet, so an
                    // existing instance keeps the route and key it was first built with.
                    val viewModel: IntroViewModel = viewModel(viewModelStoreOwner = owner, factory = factory)
                    viewModel.RegisterEvent()
                    IntroPage(viewModel = viewModel)
                }
            }
        }
    }

    // Passes the page requested for this screen on to the next one.
    override fun startActivity(intent: Intent?) {
        // If this screen's intent has no page, null is stored under the key, replacing any page
        // the outgoing intent already had; a null intent goes to super unchanged.
        val page = getIntent()?.getStringExtra("BundleKey.PAGE")
        super.startActivity(intent?.putExtra("BundleKey.PAGE", page))
    }

}

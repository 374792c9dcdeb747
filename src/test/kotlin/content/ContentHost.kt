package content

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import android.os.Looper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import java.time.Duration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalBottomSheetHost
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.alertdialog.rememberAlertDialogHost
import app.bottomsheet.rememberBottomSheetHost
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import packagedetail.viewmodel.PackageViewModelCreator
import packagedetail.viewmodel.PackageViewModelCreatorProvider

/**
 * The activity the content screens run in, in the place of the graph's activity component: the package detail
 * creator and the Hilt view models are the ones a test sets in [packages] and [viewModels].
 */
class ContentHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    companion object {
        var packages: PackageViewModelCreator? = null
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
    }

    private val component = object : PackageViewModelCreatorProvider, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {
        override fun getFactory(): PackageViewModelCreator = packages!!
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.keys.associateWith { true }
        override fun getViewModelComponentBuilder() = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = ViewModels()
        }
    }

    class ViewModels : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapValues { (_, create) -> Provider<ViewModel> { create() } }

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    override fun generatedComponent(): Any = component
}

/** [compose] launched on [ContentHostActivity], which is registered with the package manager first. */
fun contentHostRules(compose: AndroidComposeTestRule<*, ContentHostActivity>): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = ContentHostActivity::class.java.name
            packageName = app.packageName
        })
    }
}).around(compose)

fun contentHostRule() = createAndroidComposeRule<ContentHostActivity>()

/** The hosts a screen's event pump and toolbars read, as the main activity provides them. */
@Composable
fun ContentHosts(backend: ContentBackend, content: @Composable () -> Unit) {
    val nav = rememberNavController()
    CompositionLocalProvider(
        LocalMainCoroutineScope provides rememberCoroutineScope(),
        LocalNavController provides nav,
        LocalAlertDialogHost provides rememberAlertDialogHost(),
        LocalBottomSheetHost provides rememberBottomSheetHost(),
        ResourceProvider provides backend.strings,
        LocalSnackBarHostState provides SnackbarHostState(),
    ) {
        NavHost(nav, startDestination = "screen") {
            composable("screen") { content() }
            composable("galvaVik?klassId={klassId}&ticketKey={ticketKey}") {
                Text("klass room ${it.arguments?.getString("klassId")} ${it.arguments?.getString("ticketKey")}")
            }
        }
    }
}

/** Runs the main looper and the compose clock until [text] is on the screen, the network answering meanwhile. */
fun AndroidComposeTestRule<*, *>.awaitText(text: String, substring: Boolean = false) {
    val end = System.currentTimeMillis() + 30_000
    while (onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isEmpty()) {
        if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" not on the screen")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        mainClock.advanceTimeBy(50)
        Thread.sleep(10)
    }
}

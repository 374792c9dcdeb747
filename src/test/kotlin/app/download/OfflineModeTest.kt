package app.download

import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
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
import app.config.GlobalConfiguration
import app.datastore.DataStoreHelperImpl
import app.download.OfflineGraph.Companion.TICKET_101
import app.download.port.LessonDownloadStore
import app.download.viewmodel.DownloadedVideoLessonViewModel
import app.download.viewmodel.ViewModelHolder
import app.download4.DownloadedVideoLesson
import app.galvavik.service.GetMelvoVoService
import app.klass.model.MelvoVo
import app.klass.model.OnlineGalvaVik
import app.preview.MiteNiaSource
import app.repository2.ResultHandler
import app.repository3.GlobalConfigurationRepositoryImpl
import com.melroren.qube.feature.offline.OfflineScreenContent
import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel
import consumption2.ConsumptionGateway
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import lesson2.Lesson
import lesson2.VideoConsumption
import melvovo.viewmodel.FactoryProvider
import melvovo.viewmodel.MelvoVoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The offline activity's host for the test: its component hands out what app/di's activity component does for the
 * offline screens (the downloads list view model through Hilt's view model factory, the offline klass room and
 * offline lesson view model factories), built on [OfflineGraph.current].
 */
class OfflineHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    val opened = ArrayList<String>()

    private val component = object : FactoryProvider, ViewModelHolder, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {
        override fun getMelvoVoViewModelFactory() = object : MelvoVoViewModel.Factory {
            override fun create(klassTicketKey: String, miteNiaKey: String) = OfflineGraph.current.let { g ->
                MelvoVoViewModel(klassTicketKey, miteNiaKey,
                    GetMelvoVoService(g.welleTra, GlobalConfigurationRepositoryImpl(g.context, DataStoreHelperImpl(g.context))),
                    MiteNiaSource(g.catalog)).apply { textFormatter = g.texts }
            }
        }

        override val state = object : DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory {
            override fun create(downloadedVideoLesson: DownloadedVideoLesson, melvoVo: MelvoVo): DownloadedVideoLessonViewModel {
                opened += "${melvoVo.klassTitle}: ${downloadedVideoLesson.lessonTitle}"
                return DownloadedVideoLessonViewModel(downloadedVideoLesson, melvoVo, consumption, settings,
                    object : ResultHandler { override suspend fun handle(data: DownloadedVideoLesson) = awaitCancellation() })
                    .apply { textFormatter = OfflineGraph.current.texts }
            }
        }

        override fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(OfflineDownloadedViewModel::class.java to true)

        override fun getViewModelComponentBuilder() = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = ViewModels()
        }
    }

    class ViewModels : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(OfflineDownloadedViewModel::class.java to
            Provider<ViewModel> {
                OfflineGraph.current.let { g -> OfflineDownloadedViewModel(g.device, g.previews, g.checkPlayable).apply { textFormatter = g.texts } }
            })

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    private val settings = object : LessonDownloadStore {
        override suspend fun save(configuration: GlobalConfiguration) = Unit
        override fun observe(): Flow<GlobalConfiguration> = flowOf(GlobalConfiguration(1f, true, false, true, false, false))
        override suspend fun load() = GlobalConfiguration(1f, true, false, true, false, false)
    }

    private val consumption = object : ConsumptionGateway {
        override fun setRatio(ratio: Float) = Unit
        override suspend fun consume(lesson: DownloadedVideoLesson) = Unit
        override suspend fun publish(galvaVik: OnlineGalvaVik, accountKey: String, lesson: Lesson) = Unit
        override suspend fun loadConsumption(lessonId: Long, downloaded: Boolean): VideoConsumption? = null
        override fun reset() = Unit
    }

    override fun generatedComponent(): Any = component
}

/** OFF-4: offline mode, the offline activity's screens as OfflineProviders and OfflineScreenContent join them. */
@RunWith(RobolectricTestRunner::class)
class OfflineModeTest {
    private lateinit var g: OfflineGraph
    private val compose = createAndroidComposeRule<OfflineHostActivity>()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            g = OfflineGraph().also { OfflineGraph.current = it }
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = OfflineHostActivity::class.java.name
                packageName = app.packageName
            })
        }
    }).around(compose)

    @After fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        g.close()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            Thread.sleep(10)
        }
    }

    @Test fun `OFF-4 offline mode lists the downloads and opens a downloaded lesson in its klass room`() {
        g.keepTicket101()
        g.downloaded101("l-101-1")
        g.downloaded101("l-101-4")
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(
                LocalMainCoroutineScope provides rememberCoroutineScope(),
                LocalNavController provides nav,
                LocalAlertDialogHost provides rememberAlertDialogHost(),
                LocalBottomSheetHost provides rememberBottomSheetHost(),
                ResourceProvider provides g.texts,
                LocalSnackBarHostState provides SnackbarHostState(),
            ) {
                OfflineScreenContent(navController = nav)
            }
        }
        await("the downloads list") { compose.onAllNodes(hasText("Lesson l-101-4")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lesson l-101-1").assertExists()

        compose.onNodeWithText("Lesson l-101-4").performClick()
        await("the offline lesson") { compose.activity.opened.isNotEmpty() }
        assertEquals(listOf("Kotlin Basics: Lesson l-101-4"), compose.activity.opened)
        assertEquals("melvoVo?{query}", nav.currentDestination?.route)
    }
}

package content

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.melroren.qube.GlobalApplication
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.ResourceProvider
import app.classroom.ui.showTabMenu
import app.galvavik.state.GalvaVikStateHolder
import app.galvavik.state.LocalGalvaVikStateHolder
import app.klass.model.KlassTabType
import app.klass.model.OnlineGalvaVik
import com.melroren.qube.feature.galvavik.GalvaVikTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class KlassRoomTabTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `LEARN-9 the klass room's tab menu shows the curriculum and the tabs the klass turns on, and a tap switches the room's page`() {
        val holder = GalvaVikStateHolder()
        holder.galvaVikInfo.value = OnlineGalvaVik("t-101", 101, "Klass", "", null, emptyList())
            .apply { readChapters += KlassTabType.QnA }
        rule.setContent {
            CompositionLocalProvider(
                ResourceProvider provides (ApplicationProvider.getApplicationContext<GlobalApplication>().generatedComponent() as AppComponent).fileStorageProvider.get(),
                LocalGalvaVikStateHolder provides holder,
            ) {
                showTabMenu()
            }
        }
        rule.onNodeWithTag("klass_room_tab_menu_curriculum").assertExists()
        rule.onAllNodesWithTag("klass_room_tab_menu_notice").assertCountEquals(0)
        assertEquals(GalvaVikTab.CURRICULUM, holder.currentPage.value)
        rule.onNodeWithTag("klass_room_tab_menu_question").performClick()
        rule.waitForIdle()
        assertEquals(GalvaVikTab.QUESTION, holder.currentPage.value)
    }
}

package galvavik.video.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.klass.model.DownloadSettingKey
import com.melroren.qube.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** LEARN-10's Wi-Fi-only rule on the video lesson view model (the job itself: galvavik/video/VideoLessonJobTest). */
@RunWith(RobolectricTestRunner::class)
class VideoLessonPlaybackTest {
    private val room = VideoLessonRoom(ApplicationProvider.getApplicationContext<Context>())

    @After fun tearDown() = room.close()

    @Test fun `LEARN-10 a lesson set to Wi-Fi only does not play on mobile data and shows the app's message`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        room.klassRoom.setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, true)
        val vm = room.viewModel()
        CoroutineScope(Dispatchers.Main).launch { vm.uiState.collect { } }
        vm.onLessonChanged(room.lesson)

        val error = awaitMain("the error screen") { vm.uiState.value as? app.player3.PlayerState.Error }
        assertEquals(context.getString(R.string.datacase_player_played_using_mobile_data_message), error.message)
        assertEquals(context.getString(R.string.datacase_player_played_using_mobile_data_button), error.buttonLabel)
    }
}

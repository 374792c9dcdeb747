package kr.co.tellalio.starplayer.controller

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kr.co.tellalio.event.dao.ContentInfo
import kr.co.tellalio.starplayer.view.StarPlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PlayerControllerLicenceTest {

    @Test fun `LEARN-10 a StarPlayer load is stopped by the licence check and the media never opens`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val calls = mutableListOf<String>()
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerLifeCycleCallback::class.java)) { _, method, _ ->
            calls += method.name
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as PlayerLifeCycleCallback

        // as player/starplayer/PlayerSetupLayoutListener sets the player up
        val controller = PlayerController(StarPlayerView(context), context, callback)
        controller.resetLicense("<STARPLAYER_LICENSE_KEY>")
        controller.loadMedia(ContentInfo("7", "https://cdn.example/v.m3u8", "streaming", 0, 0, 90, "IMT202311", false, ""))
        shadowOf(Looper.getMainLooper()).idle()

        // the local decode and the online check both refuse; nothing is opened or played
        assertEquals(listOf("onPlayErrorToLicense", "onPlayErrorToLicense"), calls)
    }
}

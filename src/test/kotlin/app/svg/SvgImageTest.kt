package app.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bumptech.glide.Glide
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SvgImageTest {
    @Test
    fun `an SVG logo is decoded through the app's Glide module into a picture of its own size`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val logo = File(context.cacheDir, "logo.svg")
        logo.writeText("""<svg xmlns="http://www.w3.org/2000/svg" width="40" height="20"><rect width="40" height="20" fill="#3366cc"/></svg>""")

        // The same request GlideImageForSvgOrNormal and the splash logo make for an .svg path.
        val future = Glide.with(context)
            .`as`(PictureDrawable::class.java)
            .load(logo.path)
            .listener(SvgRequestListener())
            .submit()
        val deadline = System.currentTimeMillis() + 10_000
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val picture = future.get()

        assertEquals(40, picture.intrinsicWidth)
        assertEquals(20, picture.intrinsicHeight)
    }
}

package community

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A device's WebView package lets a page darken with the system theme; Robolectric has no WebView package to ask, so
 * the setting is taken as made. Used with instrumentedPackages = ["androidx.webkit"].
 */
@Implements(WebSettingsCompat::class)
class ShadowWebSettingsCompat {
    companion object {
        @JvmStatic @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) = Unit
    }
}

package app.web

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

/** Lets a web view darken its page with the system's dark theme. */
object PrebuiltWebviewHelper {
    fun enableDarkening(settings: WebSettings) = WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
}

package app.alertdialog

import androidx.compose.runtime.compositionLocalOf
import app.webview.WebViewBridge

val LocalWebViewBridge = compositionLocalOf<WebViewBridge> {
    throw IllegalStateException("No LocalWebViewBridge provided")
}

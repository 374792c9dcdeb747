package app.web

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import webview.WebViewScreen

/** A web page shown in the app's web view (the privacy policy dialog's body). */
@Composable
fun WebPage(modifier: Modifier = Modifier, url: String) = WebViewScreen(modifier = modifier, url = url)

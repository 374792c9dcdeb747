package webview

import app.web.WebPageView

/**
 * Passed as an AndroidView update so recomposition leaves the view untouched.
 */
val WebViewIgnoreLambda = { _: WebPageView ->
    // do nothing
}

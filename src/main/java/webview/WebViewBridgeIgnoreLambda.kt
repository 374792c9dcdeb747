/*
 * A no-op callback taking a ConfigurableWebView, for places needing a handler.
 */
package webview

import app.web.ConfigurableWebView

val WebViewBridgeIgnoreLambda = { _: ConfigurableWebView ->
    // do nothing
}

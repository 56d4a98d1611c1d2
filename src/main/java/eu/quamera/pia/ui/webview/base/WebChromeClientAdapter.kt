/*
 * Routes WebView chrome callbacks by kind. For kinds 0 and 1, a request for a new window creates a
 * child WebView through ChargingState and hands it back through the message's WebViewTransport.
 * Kind 1 also tells the owner when a window closes. Kind 2 calls the page's replace script with
 * the owner's string once loading completes, and all other cases use the default WebChromeClient
 * behaviour.
 */
package eu.quamera.pia.ui.webview.base

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import eu.quamera.pia.utils.FileLogger

// kind 0 and 1 hand new windows to a ChargingState owner, kind 2 injects the version string held in owner.
internal class WebChromeClientAdapter(val owner: Any?, val kind: Int) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        dialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        if (kind == 0) {
            owner as ChargingState
            FileLogger.log(ChargingState.TAG, "onCreateWindow", "parent webView")
            // The page's earlier child window gives way to the new one.
            owner.onChildWindowClosed()
            // Returning false tells WebView that no window was created; for kind 0 the earlier
            // child has already been closed by then.
            val newTab = ChargingState.createChildWebView(owner) ?: return false
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = newTab
            // Sending the message with the transport's WebView set completes creation of the new
            // window.
            resultMsg.sendToTarget()
            return true
        } else if (kind == 1) {
            owner as ChargingState
            val newTab = ChargingState.createChildWebView(owner) ?:
            return false
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = newTab
            resultMsg.sendToTarget()
            return true
        }
        return super.onCreateWindow(view, dialog, userGesture, resultMsg)
    }

    override fun onCloseWindow(window: WebView?) {
        // Only kind 1 notifies the owner here, after the default handling.
        if (kind == 1) {
            super.onCloseWindow(window)
            owner as ChargingState
            owner.onChildWindowClosed()
            return
        }
        super.onCloseWindow(window)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (kind == 2) {
            view!!
            super.onProgressChanged(view, newProgress)
            // Waiting for progress 100 means the page has loaded before its script is called.
            if (newProgress == 100) {
                view.loadUrl("javascript:replace('version', '" + owner as String + "')")
            }
            return
        }
        super.onProgressChanged(view, newProgress)
    }
}

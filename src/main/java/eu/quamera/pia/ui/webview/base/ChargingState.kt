package eu.quamera.pia.ui.webview.base

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The payment web page's window state: the page's own [webView] and the child window a page opens
 * (window.open / target=_blank), which is laid over the page in the same parent and removed again
 * when the page closes it.
 */
open class ChargingState(val webView: WebView) {

    /** The open child window, or null. */
    var childWebView: WebView? = null

    /** The page closed its child window: it leaves the screen and is destroyed. */
    fun onChildWindowClosed() {
        val child = childWebView ?: return
        (child.parent as? ViewGroup)?.removeView(child)
        child.destroy()
        childWebView = null
    }

    companion object {
        const val TAG = "ChargingState"

        /**
         * Opens a child window over [owner]'s page, in the page's parent view, with the page's
         * JavaScript setting. Null when the page is not attached to a parent.
         */
        fun createChildWebView(owner: ChargingState): WebView? {
            val parent = owner.webView.parent as? ViewGroup ?: return null
            val child = WebView(owner.webView.context)
            child.settings.javaScriptEnabled = owner.webView.settings.javaScriptEnabled
            child.settings.javaScriptCanOpenWindowsAutomatically = true
            child.settings.setSupportMultipleWindows(true)
            child.webViewClient = WebViewClient()
            // Kind 1 opens further windows from the child and reports its closing to the owner.
            child.webChromeClient = WebChromeClientAdapter(owner, 1)
            parent.addView(
                child,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            owner.childWebView = child
            return child
        }
    }
}

/*
 * Switches between a loading layout, the WebView and a content layout as pages load, and passes
 * link navigation to a LinkHandler. onPageStarted clears the shared error flag and shows only the
 * loading layout. onReceivedError sets the flag, and onPageFinished then shows the content layout
 * instead of the WebView. The flag is a Ref.BooleanRef passed in, so the code that created it
 * shares the same value.
 */
package app.checkout.sheet

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

internal class CheckoutWebViewClient(
    private val loadingFlag: Ref.BooleanRef,
    private val webView: WebView,
    private val contentLayout: LinearLayout,
    private val loadingLayout: LinearLayout,
    private val linkHandler: LinkHandler,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        loadingLayout.visibility = View.GONE
        // The request-based onReceivedError can also fire for subresources such as images, so one
        // failed subresource during a load is enough to swap in the content layout.
        if (loadingFlag.element) {
            webView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        } else {
            webView.visibility = View.VISIBLE
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadingFlag.element = false
        webView.visibility = View.GONE
        contentLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        loadingFlag.element = true
    }

    /**
     * Returning true stops the WebView from loading the URL itself, and false lets it load
     * normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        linkHandler.handleUrl(view = view, uri = Uri.parse(url))

    /**
     * This request-based overload and the string overload both go through handleUrl, so link rules
     * stay the same whichever one the WebView calls.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        linkHandler.handleUrl(view = view, uri = request.url)
}

package app.channel

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CardWebViewClient(
    private val loading: MutableState<Boolean>,
    private val url: Uri,
    private val webView: WebView,
    private val onAccept: () -> Unit,
    private val onCancel: () -> Unit,
    private val onError: () -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        loading.value = false
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loading.value = true
        super.onPageStarted(view, url, favicon)
    }

    // Called for the page itself only (the platform passes no sub-resource's error here).
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        onError()
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.url?.let {
            url.host?.let { urlHost ->
                val requestHost = it.host ?: return@let
                val one = "http://$urlHost".toHttpUrlOrNull()?.topPrivateDomain() ?: urlHost
                val two = "http://$requestHost".toHttpUrlOrNull()?.topPrivateDomain() ?: requestHost

                // Only react to requests on the page host's site (its registrable domain, not a public
                // suffix alone; an IP address only itself), naming accept or cancel as a path segment
                if (one == two) {
                    when {
                        "accept" in it.pathSegments -> {
                            webView.post(WebViewFader(webView, 0))
                            onAccept()
                        }

                        "cancel" in it.pathSegments -> {
                            webView.post(WebViewFader(webView, 1))
                            onCancel()
                        }
                    }
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }
}

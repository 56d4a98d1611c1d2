package app.channel

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

class CardWebViewClient(
    private val loading: MutableState<Boolean>,
    private val url: Uri,
    private val webView: WebView,
    private val onAccept: () -> Unit,
    private val onCancel: () -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        loading.value = false
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loading.value = true
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.url?.let {
            url.host?.let { urlHost ->
                val requestHost = it.host ?: return@let
                val one = urlHost.split(".")
                val two = requestHost.split(".")

                // Only react to requests whose host shares its last two or three labels with the page host
                if (one.takeLast(2).joinToString(".") == two.takeLast(2).joinToString(".") ||
                    one.takeLast(3).joinToString(".") == two.takeLast(3).joinToString(".")
                ) {
                    when {
                        request.url.toString().contains("accept") -> {
                            webView.post(WebViewFader(webView, 0))
                            onAccept()
                        }

                        request.url.toString().contains("cancel") -> {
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

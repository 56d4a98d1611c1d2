package app.channel

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The card web page's view factory (the AndroidView factory of `webPageContent`): it builds the
 * WebView with JavaScript and DOM storage on, attaches a [CardWebViewClient] that follows the
 * page's loading into [loadingState], answers its accept and cancel requests with
 * [primaryAction] and [secondaryAction] and its failing to load with [errorAction], and loads
 * [url] from a coroutine on [scope]. The view is returned at once, without waiting for the load.
 */
class CardWebViewFactory(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val uri: Uri,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val url: String,
    private val errorAction: () -> Unit,
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = CardWebViewClient(loadingState, uri, view, primaryAction, secondaryAction, errorAction)
        scope.launch { view.loadUrl(url) }
        return view
    }
}

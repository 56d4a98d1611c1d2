package app.terms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A platform web view showing url; a new url is loaded when it changes.
 */
@Composable
fun WebView(url: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { android.webkit.WebView(it) },
        modifier = modifier,
        update = { if (it.url != url) it.loadUrl(url) },
    )
}

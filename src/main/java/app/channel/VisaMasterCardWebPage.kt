/*
 * Shows a full-screen web page whose accept, cancel and load-failure outcomes become Results on
 * the channel holder. visaMasterCardWebPage adapts the holder to webPageContent, which keeps a
 * loading flag, hands it and the callbacks to CardWebViewFactory, and covers the view with a
 * spinner while the flag is true. Each callback launches its suspending emitter in a
 * composition-bound scope, which is cancelled once the page leaves composition.
 */
package app.channel

import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import app.style.appTheme

import app.channel.CardWebViewFactory

import kotlinx.coroutines.launch

@Composable
fun visaMasterCardWebPage(channelHolder: ChannelHolder) {
    val scope = rememberCoroutineScope()
    // channelHolder.name is passed as the page URL; kind 0 reports success and 1 reports cancel.
    webPageContent(
        channelHolder.name,
        onSuccess = { scope.launch { ResultEmitter(0, channelHolder).emit() } },
        onCancel = { scope.launch { ResultEmitter(1, channelHolder).emit() } },
        onError = { scope.launch { UnknownErrorEmitter(channelHolder).emit() } }
    )
}

@Composable
fun webPageContent(
    url: String,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
    onError: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // Starts true so the spinner shows before the first load; only CardWebViewFactory receives it
    // to change it.
    val loading = remember { mutableStateOf(true) }
    // remember has no key here, so a later url is not re-parsed into uri.
    val uri = remember { Uri.parse(url) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp)
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The page's accept request answers with onSuccess, its cancel request with onCancel, its
        // failing to load with onError.
        val cardWebViewClient = remember(uri, scope, onSuccess, onCancel, url, onError) {
            CardWebViewFactory(scope, loading, uri, onSuccess, onCancel, url, onError)
        }

        // AndroidView calls the factory only once to create its view, so a rebuilt factory leaves
        // the existing view in place.
        AndroidView(
            factory = cardWebViewClient,
            modifier = Modifier.fillMaxSize()
        )

        // Reading loading.value here makes the overlay recompose and show or hide as the flag
        // changes.
        if (loading.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(appTheme().colors.loadingBackground),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(17.dp)
                        .align(Alignment.Center)
                        .padding(bottom = 20.dp),
                    color = appTheme().primaryColors.transparentBlack,
                    strokeWidth = 2.dp,
                    trackColor = appTheme().colors.progressTrack
                )
            }
        }
    }
}

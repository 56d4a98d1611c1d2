/*
 * Opens a URL in a Custom Tab once the bound Custom Tabs service connects. On connection it warms
 * up the browser, opens a session and hints the URL to it. It then builds a tab with a shown
 * title, instant apps enabled and a toolbar color resolved from a color resource. Finally it pins
 * the intent to the Chrome package and launches the URL.
 */
package app.webview

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat

class CustomTabsConnection(
    val webViewComponent: WebViewComponent,
    val url: String,
    val context: Context,
    val toolbarColor: Int
) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        //pre-warming
        client.warmup(0L)

        // session
        val session: CustomTabsSession? = client.newSession(CustomTabsCallback())
        // newSession can return null; the Builder accepts a null session, and the tab is then
        // built without one.
        session?.mayLaunchUrl(Uri.parse(url), null, null)

        // customize tabs
        val customTabsIntent = CustomTabsIntent.Builder(session).also {
            it.setShowTitle(true)
            it.setInstantAppsEnabled(true)
            // toolbarColor is a color resource id, resolved here against the stored context.
            it.setToolbarColor(ContextCompat.getColor(context, toolbarColor))
        }.build()

        // Intent
        customTabsIntent.intent.setPackage("com.android.chrome")

        // launch URL
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

}

/*
 * Starts the Custom Tab flow by binding Chrome's Custom Tabs service with a CustomTabsConnection
 * carrying the URL, context and color resource. The tab itself is launched later, from that
 * connection's callback.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabsClient
import app.logging2.Logger2

class WebViewComponent {

    fun openCustomTab(context: Context, @ColorRes toolbarColor: Int, url: String) {
        Logger2.info("[WebViewComponent] URL Reached $url")
        // The same package that CustomTabsConnection pins its launch intent to.
        val packageName = "com.android.chrome"
        val connection =
            CustomTabsConnection(
                this,
                url,
                context,
                @SuppressLint("ResourceType")
                toolbarColor
            )

        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
    }

    companion object {
    }
}

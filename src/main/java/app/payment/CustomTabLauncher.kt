package app.payment

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

/** Opens web pages in a custom tab whose toolbar has the given colour resource. */
class CustomTabLauncher {
    fun open(context: Context, toolbarColorRes: Int, url: String) {
        val colors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, toolbarColorRes))
            .build()
        CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colors)
            .build()
            .launchUrl(context, Uri.parse(url))
    }
}

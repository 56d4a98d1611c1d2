/*
 * Once the browser's Custom Tabs service connects, warms up the browser and opens a session whose
 * navigation events go to a CustomTabsNavigationCallback. It then launches the authentication URL
 * in a Chrome custom tab over the given activity. The MitID component is passed on to the
 * callback, so hiding the tab can settle the flow's result promise. Nothing happens until the
 * service connects, and a disconnect needs no cleanup.
 */
package app.login3

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class CustomTabsConnection(
    private val mitIdComponent: MitIdComponent,
    private val authUrl: String,
    private val activity: BaseActivity,
) : CustomTabsServiceConnection() {

    override fun onServiceDisconnected(name: ComponentName?) {
        // nothing to cleanup
    }

    override fun onCustomTabsServiceConnected(
        name: ComponentName,
        client: CustomTabsClient,
    ) {
        client.warmup(0L)
        val callback = CustomTabsNavigationCallback(
            activity = activity,
            mitIdComponent = mitIdComponent
        )
        val session = client.newSession(callback)
        // Asks the browser to preload the URL. This is skipped when newSession returns null, and
        // the builder then gets no session.
        session?.mayLaunchUrl(authUrl.toUri(), null, null)


        val customTabsIntent = CustomTabsIntent.Builder(session)
            .setShowTitle(true)
            .setInstantAppsEnabled(true)
            .setToolbarColor(ContextCompat.getColor(activity, R.color.ok_color_red_bc161f))
            .build()
        // Pins the tab to Chrome, the same package the service is bound to in MitIdValidationStep.
        customTabsIntent.intent.setPackage("com.android.chrome")

        customTabsIntent.launchUrl(
            activity,
            authUrl.toUri()
        )
    }
}

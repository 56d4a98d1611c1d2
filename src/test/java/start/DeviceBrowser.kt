package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The device's browser with its custom tabs service, as a phone has one, which Robolectric lacks
 * (its bindService connects no service): the app's custom tabs connection binds to it, and a page
 * the app opens in a tab is loaded from its server; the redirect that leaves the web (to the app's
 * own address) is handed back to the app, as the phone hands it on.
 */
object DeviceBrowser {
    private const val PACKAGE = "com.android.chrome"
    private val service = ComponentName(PACKAGE, "$PACKAGE.CustomTabsConnectionService")

    /** Installs the browser on the device: its custom tabs service resolves and binds. */
    fun install() {
        val application = RuntimeEnvironment.getApplication()
        val connection = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(PACKAGE)
        shadowOf(application.packageManager).apply {
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        }
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(connection, service, Tabs().onBind(connection))
    }

    /** Loads the page the app opened last in a tab, and hands the app the page's redirect. */
    fun loadTab(activity: Activity) {
        val started = shadowOf(activity.application)
        val tab = generateSequence { started.nextStartedActivity }.last { it.`package` == PACKAGE }
        val page = URL(tab.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        page.disconnect()
        AccountSteps.follow(activity, redirect)
    }

    /** The browser's custom tabs service: it takes every session and prefetch. */
    class Tabs : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: MutableList<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }
}

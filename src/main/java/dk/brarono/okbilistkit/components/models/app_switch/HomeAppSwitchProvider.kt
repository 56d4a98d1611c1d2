/*
 * Detects whether the home app is installed and hands the user off to it. It launches the app
 * through the current activity, or opens its store listing when launching is not possible. Each
 * screen resume checks installation again, so the switch screen can close once the app appears.
 */
package dk.brarono.okbilistkit.components.models.app_switch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import eu.quamera.pia.wallets.a_2
import app.logging2.Logger2

class HomeAppSwitchProvider(private val context: Context): HomeAppSwitchInterface {

    override fun isHomeAppInstalled(): Boolean {
        val pckManager = context.packageManager
        val homeAppPackage = context.getString(R.string.home_app_package_name)

        return try {
            // Above TIRAMISU, a lookup that returns without throwing counts as installed; older
            // releases use the deprecated int-flag overload with a non-null check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                pckManager.getPackageInfo(homeAppPackage, a_2.i())
                true
            } else {
                @Suppress("DEPRECATION")
                pckManager.getPackageInfo(homeAppPackage, PackageManager.MATCH_ALL) != null
            }
        } catch (e: Exception) {
            // getPackageInfo throws NameNotFoundException for a missing package, so any failure
            // reads as not installed.
            false
        }
    }

    override fun openHomeApp() {
        val appContext: Context = AppContext.applicationContext()
        // With no current activity there is nothing to launch from, and the call returns without
        // doing anything.
        val activity: BaseActivity? = AppContext.currentActivity.get() as BaseActivity?
        activity ?: return

        val homeAppPackage = context.getString(R.string.home_app_package_name)
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(homeAppPackage)

        if (launchIntent != null) {
            try {
                activity.startActivity(launchIntent)
            } catch (e: Throwable) {
                Logger2.e(e, "Failed to open home app")
                // A launch that fails when started falls back to the store listing, as a missing
                // launch intent does.
                openOkHomeInPlayStore(activity)
            }
        } else {
            openOkHomeInPlayStore(activity)
        }
    }
    /**
     * Once the home app is installed (the user may have come back from the store page), the
     * switch screen has done its job and is left.
     */
    override fun onScreenResumed(onBack: () -> Unit) {
        if (isHomeAppInstalled()) {
            onBack()
        }
    }

    /**
     * Opens Home app in play store by ok package name
     */
    private fun openOkHomeInPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=dk.ok.home")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // The helper accepts any Context, and starting an activity from a non-activity context
        // requires a new task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Logger2.e(e, "Play store not found")
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=dk.ok.home")
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

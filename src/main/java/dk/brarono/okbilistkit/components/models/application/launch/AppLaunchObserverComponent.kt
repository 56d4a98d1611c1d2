/*
 * Classifies the current launch as first launch, app update or no update by comparing a string
 * stored in Prefs with the value from currentVersionName, then stores that value for the next
 * launch. The result is memoized in current, so later calls on the same instance return the first
 * answer without touching Prefs; isFirstLaunch reads that result.
 */
package dk.brarono.okbilistkit.components.models.application.launch

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import app.launch.AppUpdated
import launchmode.FirstLaunch
import app.launch.LaunchConstants
import app.launch.LaunchModeProvider
import launchmode.NoUpdate
import app.logging2.Logger2 as Logger
import java.io.IOException

internal class AppLaunchObserverComponent : Component(), LaunchModeProvider {

    private var current: LaunchConstants? = null

    private val getVersionNameKey = "getVersionNameKey"

    private fun cachedVersionName(): String? = Prefs.getString(getVersionNameKey)

    private fun currentVersionName(): String = hb_2.c


    override fun appLaunchMode(): Promise<LaunchConstants, IOException, Any?> =
        promiseAsync {
            current?.let { return@promiseAsync success(it) }

            val savedVersionName = cachedVersionName()
                .also { Logger.d("[AppLaunchComponent] [savedVersion] (${it})") }

            //first launch - no saved version name
            val firstLaunch = (cachedVersionName() == null)

            //app updated - saved version name != current version name
            val appUpdated = (savedVersionName != null && savedVersionName != currentVersionName())

            // Update is checked before first launch; e.g. stored "1.0" with current "1.1" yields
            // AppUpdated("1.0", "1.1"), while no stored value yields FirstLaunch.
            val mode = when {
                appUpdated -> AppUpdated(previousVersion = savedVersionName!!, updatedVersion = currentVersionName())
                firstLaunch -> FirstLaunch
                else -> NoUpdate
            }

            // The write must follow the comparison; writing first would make every launch look
            // like NoUpdate.
            Prefs.putString(getVersionNameKey, currentVersionName())
            current = mode
            Logger.d("[AppLaunchComponent] [appLaunchMode] ($mode)")

            success(mode)
        }

    override suspend fun isFirstLaunch(): Boolean =
        appLaunchMode().waitForResult().valueOrNull == FirstLaunch
}

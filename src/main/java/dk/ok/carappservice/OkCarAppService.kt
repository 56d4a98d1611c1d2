package dk.ok.carappservice

import android.content.pm.ApplicationInfo
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import app.car.CarSession
import app.car.GeneratedCarAppService
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * The Android Auto entry (the manifest's CarAppService): each car connection gets a new
 * [CarSession] from the car subcomponent. Its fields are set by [GeneratedCarAppService.onCreate]
 * before the service starts.
 */
class OkCarAppService : GeneratedCarAppService() {

    /** The application scope, from the car subcomponent. */
    lateinit var applicationScope: CoroutineScope

    /** Makes a new car session each time it is asked (the subcomponent's unscoped binding). */
    lateinit var injectedDependency: Provider<CarSession>

    /**
     * A debuggable build talks to any host (the desktop head unit, emulators); a release build
     * only to the hosts in the car library's allowlist (Android Auto and Automotive).
     */
    override fun createHostValidator(): HostValidator =
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }

    override fun onCreateSession(): Session = injectedDependency.get()
}

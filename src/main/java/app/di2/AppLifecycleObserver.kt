/*
 * Logs each time the observed lifecycle owner resumes, then launches a coroutine on the IO
 * dispatcher in the scope from the injected scope provider. It holds a user store component and a
 * charging station component as properties, and onResume does not read them.
 */
package app.di2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging2.Logger2
import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLifecycleObserver(
    val userStoreComponent: UserStoreComponentInterface,
    val rennoFenStationComp: ChargingStationMarker,
    val appCoroutineScopeProvider: AppCoroutineScopeProvider,
) :
    DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger2.log("[CustomApplication] onResume: $owner")
        // The cast throws ClassCastException if the provider is not a CoroutineScopeHolder.
        val scope = (appCoroutineScopeProvider as CoroutineScopeHolder).scope
        scope.launch(context = Dispatchers.IO) {}
    }
}

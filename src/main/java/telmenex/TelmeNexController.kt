/*
 * Tracks whether the app runs in the consumer configuration and whether the user is logged in.
 * Each change launches a DispatchingSuspendLambda on the given dispatcher, and repeated values are
 * dropped through lastConsumer and lastLoggedIn. configure first checks the configuration, then
 * reports the current login status, and then collects login actions. Each action returns here
 * through LoginActionCollector into onLoginStateChanged. Because collect suspends, configure does
 * not return while that flow is being collected.
 */
package telmenex

import app.bindings.AppConfigurationComponent
import app.common.ObserverKey
import app.coroutines.DispatchingSuspendLambda
import app.logging2.Logger2
import coroutinescope.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TelmeNexController(
    private val appConfigurationComponent: AppConfigurationComponent,
    private val userStoreComponent: UserStoreComponentInterface,
    val cache: OKCacheWithDefault<TelmeNexFlag>,
    private val userLoginObserverComponent: UserLoginObserverComponentInterface,
    private val scope: CoroutineDispatcher
)  {

    /**
     * Both are null until first set, so the first report of each always dispatches.
     */
    var lastLoggedIn: Boolean? = null
    var lastConsumer: Boolean? = null
    /**
     * The same key is passed on every subscription this controller makes.
     */
    private val mutex: ObserverKey = ObserverKey()

    val featureFlagState = MutableStateFlow(cache.readCache())
    val featureFlagFlow = featureFlagState.asStateFlow()

    suspend fun configure() {
        Logger2.instance.debug(message = "[TelmeNex] configure")
        Logger2.instance.debug(message = "[TelmeNex] consumer")
        val isConsumer = (appConfigurationComponent.currentAppConfiguration() == AppConfiguration.consumer)
        Logger2.instance.debug(message = "[TelmeNex] isConsumer: $isConsumer")
        // Dispatches only on a change; a second configure with the same configuration just
        // resubscribes to login actions.
        if (lastConsumer != isConsumer) {
            lastConsumer = isConsumer
            CoroutineLauncher.runInContext(scope, DispatchingSuspendLambda(this, null, 9))
        }
        observeLoginActions()
    }

    /**
     * Reads the cache directly, not featureFlagState.
     */
    fun getFeatureFlag() = cache.readCache() as TelmeNexFlag

    suspend fun onLoginStateChanged(loggedIn: Boolean) {
        Logger2.instance.debug(message = "[TelmeNex] isLoggedIn: $loggedIn")
        if(lastLoggedIn == loggedIn) { return }
        lastLoggedIn = loggedIn
        CoroutineLauncher.runInContext(scope, DispatchingSuspendLambda(this, null, 9))
    }

    private suspend fun observeLoginActions() {
        // Waits for the current status before subscribing. A null valueOrNull skips the initial
        // report, leaving lastLoggedIn unchanged.
        val isUserLoggedInResult = userStoreComponent.isUserLoggedIn().waitForResult()
        isUserLoggedInResult.valueOrNull?.let {
            onLoginStateChanged(it)
        }
        // Collecting suspends this coroutine, and each emitted action reaches onLoginStateChanged.
        userLoginObserverComponent.observeUserLoginAction(mutex)
            .notificationFlow
            .collect(LoginActionCollector(this))
    }
}

/*
 * Keeps a consumer session record in the login manager's store in step with the locally stored
 * user. initialize starts one coroutine: it seeds the store once at startup, then subscribes to
 * login actions. Both the startup path and the login path build the record with
 * getSharedLoginData. Each write or clear goes straight to the store of SharedLoginManagerImpl,
 * and any exception is logged rather than passed on.
 */
package dk.brarono.okbilistkit.components.models.user.shared_login

import app.common.ObserverKey
import app.login.provider.SharedLoginManager
import app.login.provider.SharedLoginManagerImpl
import app.login.session.LoginSessionData
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import shape.ok.shared_login.model.AppType

/**
 * This component keeps the shared login session of the consumer app up to date.
 *
 * This component has two main responsibilities:
 * 1. Initialize() will make sure that the sharedLogin exists if a user is logged in.
 * 2. By listening to the user login actions, this component will update or clear
 *    the sharedLogin session.
 */
class SharedLoginComponent(

    private val userLoginObserverComponent: UserLoginObserverComponentInterface,
    private val userStoreComponent: UserStoreComponentInterface,
    private val sharedLoginManager: SharedLoginManager,
    private val deviceIdProviderComponent: DeviceIdProviderComponentProtocol,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
) :
    Component(),
    SharedLoginComponentInterface {

    /**
     * Identifies this component's subscription when it is handed to observeUserLoginAction.
     */
    private val observerKey = ObserverKey()

    /**
     * Takes the name and email from the user's remote record and adds the device and app ids; the
     * app type is always Consumer. If either id lookup yields no value, it returns null, and both
     * callers then skip the write.
     */
    private suspend fun getSharedLoginData(localUser: LocalUser): LoginSessionData? {
        Logger2.AutoStartLogger.debug("[SharedLoginComponent] getSharedLoginData for user: $localUser")

        val deviceId =
            deviceIdProviderComponent.deviceId().waitForResult().valueOrNull ?: return null
        val appId =
            appIdentificationComponent.appId().waitForResult().valueOrNull ?: return null

        Logger2.AutoStartLogger.debug("[SharedLoginComponent] getSharedLoginData for user: $localUser, deviceId: $deviceId")

        return LoginSessionData(
            fullName = localUser.remoteUser.name,
            email = localUser.remoteUser.email,
            deviceId = deviceId,
            appId = appId,
            appType = AppType.Consumer
        )
    }

    /**
     * Runs only at startup. An existing stored session is left untouched, so startup never
     * overwrites a record; it only fills an empty store for a user who is already logged in.
     */
    private suspend fun updateSharedLoginIfUserIsLoggedInAndSharedLoginIsEmpty() {
        Logger2.AutoStartLogger.debug("[SharedLoginComponent] updateSharedLoginIfUserIsLoggedInAndSharedLoginIsEmpty")

        val localUser: LocalUser? = userStoreComponent.user().waitForResult().valueOrNull

        if (localUser == null) {
            // User is not logged in, we cant do anything
            return
        }

        // loadSharedLogin is reached through the implementation type, so the manager is cast
        // first; any non-null result counts as an existing session.
        val safeSharedLoginManager = sharedLoginManager as SharedLoginManagerImpl
        if (safeSharedLoginManager.loadSharedLogin() != null) {
            // There is already a shared login session
            return
        }

        val loginSessionData = getSharedLoginData(localUser) ?: return

        updateSharedLogin(loginSessionData)
    }

    private suspend fun updateSharedLoginFromUserLocal() {
        Logger2.AutoStartLogger.debug("[SharedLoginComponent] updateSharedLoginFromUserLocal")

        // With no stored user there is nothing to describe, so a login action with no stored user
        // leaves the store unchanged.
        val localUser = userStoreComponent.user().waitForResult().valueOrNull ?: return

        val loginSessionData: LoginSessionData? = getSharedLoginData(localUser)

        // Unlike the startup path, this overwrites whatever session is stored each time a login
        // action arrives.
        if (loginSessionData != null) {
            updateSharedLogin(loginSessionData)
        }
    }

    /**
     * Save failures are caught and logged, so callers never see an exception from the write.
     */
    private fun updateSharedLogin(loginSessionData: LoginSessionData) {
        Logger2.AutoStartLogger.debug("[SharedLoginComponent] updateSharedLogin: $loginSessionData")

        val safeSharedLoginManager = sharedLoginManager as SharedLoginManagerImpl

        try {
            safeSharedLoginManager.store.save(loginSessionData)
        } catch (exception: Exception) {
            Logger2.AutoStartLogger.error(exception, "[SharedLoginManager] Failed to save sharedLoginData")
        }
    }

    /**
     * Called on logout; a failure is logged only, just as in updateSharedLogin.
     */
    private fun clearSharedLogin() {
        Logger2.AutoStartLogger.debug("[SharedLoginComponent] clearSharedLogin")

        val safeSharedLoginManager = sharedLoginManager as SharedLoginManagerImpl

        try {
            safeSharedLoginManager.store.clear()
        } catch (exception: Exception) {
            Logger2.AutoStartLogger.error(exception, "[SharedLoginManager] Failed to remove sharedLoginData")
        }
    }

    private fun startObservingUserLogin() {
        Logger2.AutoStartLogger.debug("[SharedLoginComponent] startObservingUserLogin")

        // Notifications are handled on the component's dispatcher: login rebuilds and saves the
        // record, and logout clears it.
        userLoginObserverComponent
            .observeUserLoginAction(observerKey)
            .onNotification(dispatcher) { action ->
                when (action) {
                    is UserLoginAction.login -> {
                        updateSharedLoginFromUserLocal()
                    }

                    is UserLoginAction.logout -> {
                        clearSharedLogin()
                    }
                }
            }
    }

    override fun initialize() {
        // The startup check runs to completion before the subscription is made, so
        // notification-driven writes begin only after the one-off seeding.
        async {
            updateSharedLoginIfUserIsLoggedInAndSharedLoginIsEmpty()
            startObservingUserLogin()
        }
    }
}

package dk.brarono.okbilistkit.components.models.ev_charging

import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.restricted.EVUserLoginObserverProviderProtocol
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import app.common.ObserverKey
import app.common.StateHolder as Stream

class AppEVUserLoginObserverComponent(private val userLoginObserverComponent: UserLoginObserverComponentInterface) : Component(),
    EVUserLoginObserverProviderProtocol {

    /**
     * Identifies this component's registration with the login observer.
     */
    private val loginObserverKey = ObserverKey()

    // Stream notifications are dispatched through the component's async scope
    override val stream: Stream<Boolean> = Stream {
        dispatchStreamAction(this, it)
    }

    init {
        setupUserLoginObserver()
    }

    private fun setupUserLoginObserver() {
        // Only UserLoginAction.login sends true. Every other action sends false.
        userLoginObserverComponent.observeUserLoginAction(loginObserverKey).onMainNotification {
            onUserLoginAction(this, it)
        }
    }

    companion object {
        /**
         * The login observer's notification: sends whether the action is a login.
         */
        @JvmStatic
        fun onUserLoginAction(component: AppEVUserLoginObserverComponent, action: UserLoginAction) {
            component.stream.dispatch(action == UserLoginAction.login)
        }

        /**
         * The stream's transform: runs a stream task in the component's async scope.
         */
        @JvmStatic
        fun dispatchStreamAction(component: AppEVUserLoginObserverComponent, task: () -> Unit): Any? =
            component.async(task)
    }

}

/*
 * Broadcasts login and logout actions in two ways: a shared flow, and deprecated promises
 * registered under an observer key. didLogin and digLogOut queue notifyObservers through async.
 * notifyObservers emits on the flow from a coroutine and calls notify on every registered promise.
 * Registrations sit in a WeakHashMap, so a key with no other reference can drop out of the map.
 */
package dk.brarono.okbilistkit.components.models.user.login

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UserLoginObserverComponent : Component(), UserLoginObserverComponentInterface {

    private val observers = WeakHashMap<ObserverKey, Promise<Unit, Error, UserLoginAction>>()
    /**
     * With replay 1, a new collector receives the latest action at once; the extra buffer slot
     * holds one more value.
     */
    private val loginActionMsFlow: MutableSharedFlow<UserLoginAction> = MutableSharedFlow(1, 1)
    override val loginActionFlow: SharedFlow<UserLoginAction> = loginActionMsFlow.asSharedFlow()

    private fun notifyObservers(userLoginAction: UserLoginAction) {
        // emit suspends, so it is launched in a coroutine; flow collectors may see the action
        // after the promises do.
        coroutineScope.launch { loginActionMsFlow.emit(userLoginAction) }
        // The safe call covers an entry that has vanished between reading the keys and the lookup.
        observers.keys.forEach { observers[it]?.notify(userLoginAction) }
    }

    override fun didLogin() {
        async {
            notifyObservers(UserLoginAction.login)
        }
    }

    override fun digLogOut() {
        async {
            notifyObservers(UserLoginAction.logout)
        }
    }

    @Deprecated(message = "Use the userLoginFlow from the UserSettingsDeviceComponentInterface")
    override fun observeUserLoginAction(key: ObserverKey) =
        Promise<Unit, Error, UserLoginAction>().apply {
            async {
                // Registering again with the same key replaces the earlier promise, which then
                // gets no further notifications.
                observers[key] = this
            }
        }
}

/*
 * Exposes login and logout actions as a SharedFlow and inherits the didLogin and digLogOut
 * callbacks.
 */
package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.flow.SharedFlow
import app.common.ObserverKey

interface UserLoginObserverComponentInterface : UserLoginActionNotifyingInterface {
    val loginActionFlow: SharedFlow<UserLoginAction>
    /**
     * Older keyed route; the promise's third type argument carries UserLoginAction values.
     */
    @Deprecated(message = "")
    fun observeUserLoginAction(key: ObserverKey): Promise<Unit, Error, UserLoginAction>
}

/*
 * Binding declarations: the first exposes UserLoginObserverComponent as its observer interface.
 * The second takes that interface as input, so the notifying role is derived from whatever the
 * observer binding provides.
 */
package dk.brarono.okbilistkit.components.models.user.di

import dk.brarono.okbilistkit.components.models.user.login.UserLoginObserverComponent
import dk.brarono.okdevicekit.model.user.UserLoginActionNotifyingInterface
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface

interface UserModule {
    fun userLoginObserver(userLoginObserverComponent: UserLoginObserverComponent): UserLoginObserverComponentInterface
    fun userLoginActionNotifyingInterface(userLoginObserverComponentInterface: UserLoginObserverComponentInterface): UserLoginActionNotifyingInterface
}

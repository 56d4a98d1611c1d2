/*
 * Forwards each login action to the controller after logging it, passing true only for
 * UserLoginAction.login and false for any other action.
 */
package telmenex

import app.logging2.Logger2
import dk.brarono.okdevicekit.model.user.UserLoginAction
import kotlinx.coroutines.flow.FlowCollector

internal class LoginActionCollector(private val controller: TelmeNexController) : FlowCollector<UserLoginAction> {
    override suspend fun emit(loginStateAction: UserLoginAction) {
        Logger2.instance.debug(message = "[TelmeNex] $loginStateAction")
        controller.onLoginStateChanged(loginStateAction == UserLoginAction.login)
    }
}

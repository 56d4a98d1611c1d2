/*
 * Routes a single untyped argument by caseIndex: 0 passes it to the promise as a Result
 * notification and returns Unit, while any other index passes the promise and the argument to the
 * reset-password go-back handler and returns that handler's result.
 */
package app.dispatch3

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordError
import dk.brarono.okbilistkit.components.models.user.login.LoginUserComponent

class PromiseNotifier(val promise: Promise<Any?, Throwable, Any?>, val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                promise.notify(p1 as Result<Any?, Throwable>)
                Unit
            }
            else -> LoginUserComponent.onResetPasswordGoBack(promise, p1 as EnterNewPasswordError)
        }
}

/*
 * Holds a login form's email, optional user action and observable loading flag.
 */
package app.auth.login

import androidx.databinding.ObservableBoolean
import app.addvehicle.SwitchAction

class LoginFormState(
    val email: String,
    val user: SwitchAction?,
){
    val loading = ObservableBoolean(false)
}

/*
 * Two no-argument callbacks, didLogin and digLogOut, for announcing login actions.
 */
package dk.brarono.okdevicekit.model.user

interface UserLoginActionNotifyingInterface {
    fun didLogin()
    fun digLogOut()
}

package app.login.provider

import app.login.session.LoginSessionData

/**
 * Reads the shared login session of the consumer app: the logged-in user's name, e-mail, device id
 * and app id that SharedLoginContentProvider hands to the other apps. Null while no user is logged
 * in.
 */
interface SharedLoginManager {
    fun getUser(): LoginSessionData?
}

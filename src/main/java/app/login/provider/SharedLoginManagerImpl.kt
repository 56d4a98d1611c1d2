package app.login.provider

import app.login.session.LoginSessionData

/**
 * The shared login session kept in [store]: SharedLoginComponent writes and clears it as the user
 * logs in and out, and the content provider reads it.
 */
class SharedLoginManagerImpl(val store: SharedLoginStore) : SharedLoginManager {

    /** The stored session, or null when none is stored. */
    fun loadSharedLogin(): LoginSessionData? = store.load()

    override fun getUser(): LoginSessionData? = loadSharedLogin()
}

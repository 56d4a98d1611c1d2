package app.login2

/**
 * Declared so that extension functions can be attached to LoginComponentHolder.Companion.
 */
interface LoginComponentHolder {
    companion object Companion
}

/** The app's graph (AppComponent implements LoginComponentHolder), as the login steps read it. */
val LoginComponentHolder.Companion.component: LoginComponentHolder
    get() = app.wash.api.ServiceLocator.appComponent()

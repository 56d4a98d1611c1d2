package app.login2

/**
 * Declared so that extension functions can be attached to LoginComponentHolder.Companion.
 */
interface LoginComponentHolder {
    companion object Companion
}

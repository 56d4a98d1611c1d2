/*
 * Declares an empty interface with a named companion object that extension members can target.
 */
package app.login2

interface LoginFactoryHolder {
    companion object Companion
}

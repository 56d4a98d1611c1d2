package app.bindings

import dk.brarono.componentkit3.Promise
import dk.brarono.sharedapplication.AppConfiguration

/**
 * Tells which configuration (consumer or business) the app runs in.
 */
interface AppConfigurationProvider {

    /**
     * Notifies the current configuration to each consumer that registers, and every later change.
     */
    fun observeAppConfiguration(): Promise<AppConfiguration, Throwable, AppConfiguration>

    fun currentAppConfiguration(): AppConfiguration

    // The other names that callers use for the same notifications.
    fun appConfiguration() = observeAppConfiguration()
    fun appConfigurationPromise() = observeAppConfiguration()
    fun configurationPromise() = observeAppConfiguration()
    fun notifications() = observeAppConfiguration()
}

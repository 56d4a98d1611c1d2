package app.flow3

import app.di2.AppComponent
import app.wash.api.ServiceLocator

/**
 * Reads the app's one AppComponent through ServiceLocator, under the names this package's
 * callers use.
 */
object ComponentGraphAccessor {

    @JvmStatic
    fun getComponent(): AppComponent = ServiceLocator.getComponent()

    @JvmStatic
    fun component(): AppComponent = ServiceLocator.getComponent()

    @JvmStatic
    fun appComponent(): AppComponent = ServiceLocator.getComponent()

    @get:JvmName("appComponentProperty")
    val appComponent: AppComponent
        get() = ServiceLocator.getComponent()

    @JvmStatic
    fun get(): AppComponent = ServiceLocator.getComponent()

    @JvmStatic
    fun graph(): AppComponent = ServiceLocator.getComponent()
}

package app.wash.api

import app.bindings.AppContext
import app.di2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's front to its one AppComponent: taken on first use from the Application that
 * CustomApplication sets in AppContext, and held for the life of the process, so every caller,
 * whichever of these forms it uses, reaches the same graph and the same held components.
 */
object ServiceLocator {

    /**
     * The Application's own component where the Application makes one (its Hilt base creates it
     * in onCreate); a plain Application gets one made here.
     */
    private val graph: AppComponent by lazy {
        val application = AppContext.application
        if (application is GeneratedComponentManager<*>) {
            application.generatedComponent() as AppComponent
        } else {
            AppComponent(application.applicationContext)
        }
    }

    @JvmStatic
    fun getComponent(): AppComponent = graph

    @JvmStatic
    fun component(): AppComponent = graph

    @get:JvmName("componentProperty")
    val component: AppComponent
        get() = graph

    @JvmStatic
    fun instance(): AppComponent = graph

    @get:JvmName("instanceProperty")
    val instance: AppComponent
        get() = graph

    @JvmStatic
    fun getAppComponent(): AppComponent = graph

    @JvmStatic
    fun appComponent(): AppComponent = graph

    @get:JvmName("appComponentProperty")
    val appComponent: AppComponent
        get() = graph

    @get:JvmName("defaultComponent")
    val default: AppComponent
        get() = graph

    /** The locator itself, for callers that reach the component through `injector.component()`. */
    val injector: ServiceLocator
        get() = this

    @JvmStatic
    fun get(): AppComponent = graph

    @JvmStatic
    fun create(): AppComponent = graph

    @JvmStatic
    fun locate(): AppComponent = graph

    @JvmStatic
    fun graph(): AppComponent = graph

    @JvmStatic
    fun getService(): AppComponent = graph
}

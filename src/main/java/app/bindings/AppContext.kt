package app.bindings

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import dk.brarono.sharedapplication.SharedActivityType
import app.config4.AppSettings
import app.diagnostics2.DebugLogger
import app.config4.PriceConstraint
import app.common.ObserverKey
import fonts.ActivityCallback
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The process-wide handles the app's code reaches without injection: the Application (set by
 * CustomApplication.onCreate) and the activity in front (set by its activity lifecycle
 * callbacks). Every context accessor returns the application context; the activity is held
 * weakly so a finished screen can be collected.
 */
object AppContext {

    @JvmStatic
    lateinit var application: Application

    /** The activity last resumed, or an empty reference before the first one. */
    @JvmField
    var currentActivity: WeakReference<Activity> = WeakReference(null)

    /**
     * Which kind of activity is in front (the launch screen or another), set by CustomApplication's
     * activity callbacks; [activityType] and [type] read the same value.
     */
    @JvmStatic
    var currentAct: SharedActivityType = SharedActivityType.unknown

    /** [currentActivity], as the error flows read it. */
    @JvmStatic
    val activity: WeakReference<Activity>
        get() = currentActivity

    /**
     * Work that needs the main screen, queued while the launch screen is in front; CustomApplication
     * runs each against the next MainActivity and then clears them. Also read as [callback] and
     * [activityObservers].
     */
    @JvmStatic
    val pendingActivityCallbacks: MutableMap<ObserverKey, ActivityCallback> = Collections.synchronizedMap(LinkedHashMap())

    @JvmStatic
    val callback: MutableMap<ObserverKey, ActivityCallback>
        get() = pendingActivityCallbacks

    @JvmStatic
    val activityObservers: MutableMap<ObserverKey, ActivityCallback>
        get() = pendingActivityCallbacks

    @JvmStatic
    val activityType: SharedActivityType
        get() = currentAct

    @JvmStatic
    val type: SharedActivityType
        get() = currentAct

    /** True while the app is starting; CustomApplication clears it when an activity resumes. */
    @JvmStatic
    var launchFlag: Boolean = true

    /**
     * The device's last known location, set by the location tracker as the fixes it accepts
     * arrive; null until the first one.
     */
    @JvmStatic
    var lastLocation: app.location2.GeoLocation? = null

    /** The debug log, set by CustomApplication.onCreate once it is initialised. */
    @JvmStatic
    lateinit var diagnosticsHolder: DebugLogger

    /** Set once CustomApplication has finished its start-up. */
    @JvmStatic
    var isReady: Boolean = false

    /** True while no activity of the app is started (the process lifecycle is below STARTED). */
    @JvmStatic
    val isInBackground: Boolean
        get() = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Whether an activity of the app is started: now, and again at each change. */
    @JvmStatic
    val isActiveFlow: Flow<Boolean>
        get() = ProcessLifecycleOwner.get().lifecycle.currentStateFlow
            .map { it.isAtLeast(Lifecycle.State.STARTED) }
            .distinctUntilChanged()

    @JvmStatic
    val instance: AppContext
        get() = this

    /** The same object, for Kotlin callers that ask for it as a call. */
    @JvmName("instanceOf")
    fun getInstance(): AppContext = this

    /**
     * The settings in force, set by CustomApplication.onCreate: the release defaults, or the
     * debug settings whose environment the debug menu selects.
     */
    @JvmStatic
    lateinit var appConfig: AppSettings

    /** The environment every service reads its base URLs from, looked up on each read. */
    @JvmStatic
    val urlProvider: PriceConstraint
        get() = appConfig.urlProvider

    @JvmStatic
    val pushUrlProvider: PriceConstraint
        get() = appConfig.pushUrlProvider

    @JvmStatic
    fun config(): AppSettings = appConfig

    @JvmStatic
    fun configuration(): AppSettings = appConfig

    @JvmStatic
    fun appConfiguration(): AppSettings = appConfig

    @JvmStatic
    fun getDebugSettings(): AppSettings = appConfig

    @get:JvmName("contextProperty")
    val context: Context
        get() = application.applicationContext

    @JvmStatic
    val appContext: Context
        get() = application.applicationContext

    /** The application context, as the places search client reads it. */
    @JvmStatic
    val whitehouseBindings: Context
        get() = application.applicationContext

    @JvmStatic
    val currentActivityRef: WeakReference<Activity>
        get() = currentActivity

    @JvmStatic
    fun application(): Application = application

    @JvmStatic
    fun get(): Context = application.applicationContext

    @JvmStatic
    fun context(): Context = application.applicationContext

    @JvmStatic
    fun getContext(): Context = application.applicationContext

    @JvmStatic
    fun applicationContext(): Context = application.applicationContext

    @JvmStatic
    fun appContext(): Context = application.applicationContext

    @JvmStatic
    fun requireContext(): Context = application.applicationContext

    @JvmStatic
    fun current(): Context = application.applicationContext

    /**
     * The context the secure caches (DataPersistenceInterface) are handed where the device cache
     * names it its scheduler: the application context.
     */
    @JvmStatic
    fun defaultScheduler(): Context = application.applicationContext

    /** The Application itself. */
    @JvmStatic
    val app: Application
        get() = application

    /** The activity in front if there is one, else the application context. */
    @JvmStatic
    fun currentContext(): Context = currentActivity.get() ?: application.applicationContext
}

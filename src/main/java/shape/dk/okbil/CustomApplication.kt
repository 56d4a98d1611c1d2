/*
 * Boots the app process and then watches its activities. onCreate first fills global holders such
 * as AppContext and appContext, because later steps like Prefs initialization read them. It then
 * sets up the language, a persistent crash-report user id, logging, deep links and the kill
 * switch, and finally registers this object for activity callbacks. Those callbacks keep two
 * counters, one for started and one for resumed activities, and the appForegrounded flag and the
 * campaign timer depend on them. Creating MainActivity drains queued activity callbacks and fires
 * data refreshes, most of them throttled by a separate ElapsedTimeGate per topic.
 */
package shape.dk.okbil

import app.charging.schedule.setupAnalytics
import android.app.Activity
import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeRuntimeApi
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import appdata.AppData
import app.bindings.AppContext
import app.config4.ReplacementServiceUrls
import app.di2.DefaultAppConfig
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.android.gms.internal.mlkit_vision_barcode.ib
import com.google.android.gms.internal.mlkit_vision_barcode.z0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy
import dagger.hilt.EntryPoints
import dagger.hilt.android.HiltAndroidApp
import dk.ok.android.obrono.R
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponent
import dk.brarono.okbilistkit.components.models.messages.MessageTriggerComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeObservingComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.AppPSPPaymentMethodLoginObserverComponent
import dk.brarono.okbilistkit.components.models.push.PushTokenComponentProtocol
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.features.features.CoopFeature
import dk.brarono.okbilistkit.network.Constants
import dk.brarono.shapeplus.killswitch.IKillSwitchCallback
import dk.brarono.shapeplus.killswitch.KillSwitch
import dk.brarono.sharedapplication.SharedActivityType
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import entry.ApplicationEntryPoint
import app.factory2.ComponentFactory
import fonts.FontsHolder
import fonts.LocaleContextWrapper
import app.diagnostics2.AppContextHolder
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wash.api.ServiceLocator
import app.diagnostics2.DebugLogTree
import app.parking4.AppComponentRegistry
import scopes.AccessToken
import sdk.app.AppEnvironment
import app.wash.api.ServiceLocator as AppServices
import shape.dk.okbil.library.BrandedLaunchActivity
import shape.dk.okbil.library.MainThreadExecutor
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.find.station.AppOKStationsConfigurationComponent
import shape.dk.okbil.pages.find.station.OKStationsAllowedTypeComponent
import timber.log.Timber
import app.common.ElapsedTimeGate
import app.common.Minutes
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Acts as its own ActivityLifecycleCallbacks and is registered near the end of onCreate. Hilt
 * fills the injected fields during super.onCreate, so every callback below sees them already set.
 */
@HiltAndroidApp
class CustomApplication : Hilt_CustomApplication(), Configuration.Provider, Application.ActivityLifecycleCallbacks {
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var appCoroutineScope: CoroutineScope
    @Inject lateinit var appScope: AccessToken
    /**
     * Lazy wrappers defer building a dependency until get() is called. killSwitchCallback and
     * appLifecycleListener are resolved in onCreate, pspPaymentMethodObv at its end, and
     * evChargingFeatureLazy only when its gate has elapsed in onActivityCreated.
     */
    @Inject lateinit var killSwitchCallback: Lazy<IKillSwitchCallback>
    @Inject lateinit var appLifecycleListener: Lazy<LifecycleObserver>
    @Inject lateinit var pspPaymentMethodObv: Lazy<AppPSPPaymentMethodLoginObserverComponent>
    @Inject lateinit var evChargingFeatureLazy: Lazy<EVChargingComponentProtocol>
    @Inject lateinit var appMParticleAnalyticsTracker: Lazy<app.identity.MParticleAnalyticsTracker>
    @Inject internal lateinit var appFirebaseAnalyticsTracker: Lazy<app.analytics.AppFirebaseAnalyticsTracker>
    @Inject lateinit var rennoFenTransactionComponent: Lazy<app.rennofen.RennoFenTransactionRefresher>
    @Inject lateinit var userLoginObserverAction: Lazy<dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface>
    @Inject lateinit var widgetUsedProtocol: cache.flow.WidgetUsedCache
    @Inject lateinit var pspPaymentMethodsComponent: Lazy<dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol>
    @Inject lateinit var vehicleAccountingDataRefresher: Lazy<app.consumption2.CacheManager>
    @Inject lateinit var userConsentComponent: Lazy<dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent>
    @Inject lateinit var presentNotificationComponent: shape.dk.okbil.pages.shared.PresentNotificationComponent

    /**
     * Set when a BrandedLaunchActivity is created. The next MainActivity creation consumes it: it
     * runs the sponsor club and parking area refresh once and then clears the flag.
     */
    var brandedLaunchPending = false

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. Reaching zero means
     * no activity is between onStart and onStop, and that stops the campaign timer.
     */
    private var startedActivityCount = 0
    /**
     * Counts resumed activities, including the launch activity. A non-launch activity that resumes
     * while the count is zero triggers the ongoing-campaign check.
     */
    internal var resumedActivityCount = 0

    private var firstResume = true

    @OptIn(ExperimentalComposeRuntimeApi::class)
    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so Prefs.initializePrefs below and any code reading appContext
        // or AppContext.application finds it filled.
        appContext = this
        AppContext.application = this
        AppContext.appConfig = DefaultAppConfig.instance

        // hb_2.a is read again below. Only the value "debug" turns on Compose diagnostic stack
        // traces, so with "release" here they stay off.
        hb_2.a = "release"
        hb_2.b = "consumer"
        hb_2.d = 14307
        hb_2.c = "8.2.0"

        ib.a = getString(R.string.google_places_api_key)
        ib.b = getString(R.string.google_direction_api_key)

        val googleMapsAPIKey = getString(R.string.google_maps_api_key)
        val cachekitAPIKey = getString(dk.brarono.cachekit.R.string.app_name)
        val applicationId = packageName
        // Must run before any Prefs read, including the forceParkingSessionRefreshKey check in
        // onActivityCreated. The package name serves as the applicationId.
        Prefs.initializePrefs(appContext, applicationId)

        val coopCampaignComponent = ComponentFactory.coopCampaignComponent
        val modelFeature: ModelFeature = ComponentFactory.modelFeature.value
        val coopFeature: CoopFeature = modelFeature.coop.value()
        // Hands the coop campaign component the campaign setting taken from the model feature's
        // coop value.
        coopCampaignComponent.setFeature(coopFeature.coopCampaign)

        val serviceLocator = ServiceLocator.instance()
        val walletComponent = serviceLocator.registeredPaymentMethodComponent()
        val registeredPaymentMethodTypeObserver = serviceLocator.registeredPaymentMethodTypeObserver()
        RegisteredPaymentMethodTypeObservingComponent(walletComponent, registeredPaymentMethodTypeObserver)

        ComponentFactory.appStoreReviewComponent.startObserveWash()
        ComponentFactory.megaStationsRecalculationTrigger.initialize()
        AppComponentRegistry.getOkCardAddedOrRemovedObserver().initialize()

        ComponentKit.setMainExecutor(MainThreadExecutor())
        // The local notifications (messages, purchase notices) are shown by the app's presenter.
        serviceLocator.localNotificationComponent().setupWithPresenter(presentNotificationComponent)
        val pushTokenClearer: PushTokenComponentProtocol = ServiceLocator.instance().pushTokenComponent()

        // force set app language
        val appLanguage =
            if (Resources.getSystem().configuration.locales[0].language == "da") "da" else "en"
        // Only Danish or English is chosen. A device whose first system locale is da gets da; any
        // other, for example de or sv, gets en. From API 33 the per-app locale goes to
        // LocaleManager; older versions only change the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = getSystemService(LocaleManager::class.java)
            localeManager?.applicationLocales = LocaleList(Locale.forLanguageTag(appLanguage))
        } else {
            Locale.setDefault(Locale(appLanguage))
        }

        // Evaluates to false with the value assigned above, so Compose keeps its diagnostic stack
        // traces disabled.
        val checkDebugMode = hb_2.a == "debug"
        Composer.setDiagnosticStackTraceEnabled(checkDebugMode)

        val crashlytics = FirebaseCrashlytics.getInstance()
        // The same string names both the preferences file and the key inside it.
        val sharedPreferencesKey = "CrashlyticsUserIdPrefsKey"
        val crashlyticsSharedPrefs = getSharedPreferences(sharedPreferencesKey, MODE_PRIVATE)

        var userId =
            crashlyticsSharedPrefs.getString(sharedPreferencesKey, "") ?: ""
        // A missing id and an empty stored id are treated alike: a random UUID is created and
        // saved. Every later launch then reports the same id to Crashlytics until the app data is
        // cleared.
        if (userId == "") {
            userId = UUID.randomUUID().toString()
            crashlyticsSharedPrefs.edit().putString(sharedPreferencesKey, userId).apply()
        }

        crashlytics.setUserId(userId)

        val diagnosticsHolder = AppContextHolder.diagnosticsHolder
        // The holder is initialized before it is published to AppContext and isReady is set.
        // Readers that check isReady therefore get an initialized holder.
        diagnosticsHolder.init(applicationContext)

        AppContext.diagnosticsHolder = diagnosticsHolder
        AppContext.isReady = true

        // Timber drops messages while no tree is planted, so logs from earlier in onCreate do not
        // reach the debug log.
        Timber.plant(DebugLogTree(diagnosticsHolder))

        ReplacementServiceUrls.pointBranch()
        Branch.getAutoInstance(this)

        try {
            // Runs once per install. The fixed flag is written only after the cached map files
            // under filesDir are deleted, so later launches skip this block. If an exception
            // escapes before apply, the flag stays unset and the deletion is tried again on the
            // next launch.
            val prefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            if (!prefs.contains("fixed")) {
                val ZOOM_TABLE_FILE = File(filesDir, "ZoomTables.data")
                val DYNAMITE_FLAGS_FILE = File(filesDir, "SavedClientParameters.data.cs")
                val PHENOTYPE_FLAGS_FILE = File(
                    filesDir,
                    "DATA_ServerControlledParametersManager.data." + baseContext.packageName
                )

                val packageName = baseContext.packageName
                // Two name forms of the parameters file are removed, one with v1 in its name and
                // one without. File.delete returns false for a missing file rather than throwing,
                // so absent files do not stop the flag from being set.
                val phenotypeFile =
                    File(
                        filesDir,
                        "DATA_ServerControlledParametersManager.data.v1.$packageName"
                    )
                ZOOM_TABLE_FILE.delete()
                DYNAMITE_FLAGS_FILE.delete()
                PHENOTYPE_FLAGS_FILE.delete()
                phenotypeFile.delete()
                prefs.edit().putBoolean("fixed", true).apply()
            }
        } catch (ignored: java.lang.Exception) {
            // Deleting the cached map data files is best effort; failures are ignored.
        }

        // Analytics are set up unless the app runs in demo mode.
        ServiceLocator.instance().demoModeComponent().isDemoModeEnabled().onMainValue { isEnabled ->
            setupAnalytics(this, isEnabled)
        }

        ServiceLocator.instance().pushTokenComponent().fetchToken()

        val appEnvironment =
            AppEnvironment(getString(R.string.shape_plus_app_name), getString(R.string.shape_plus_api_key))
        z0_2.a().environment = appEnvironment

        val appIdentifierProvider = { packageName }
        // versionName can be null, and orEmpty turns it into an empty string. Both providers are
        // called once here, and their results are stored in AppData.
        val appVersionProvider = { packageManager.getPackageInfo(packageName, 0).versionName.orEmpty() }
        val shapePlus = z0_2.a()
        shapePlus.appData = AppData(packageName = appIdentifierProvider(), versionName = appVersionProvider())

        val killSwitchManager = KillSwitch.Manager
        // The callback is registered before the lifecycle subscription, so it is already in place
        // when lifecycle events start arriving.
        killSwitchManager.registerCallback(killSwitchCallback.get())
        killSwitchManager.subscribeToAppLifecycle()

        // From here on the callbacks in this class run. Android creates activities only after
        // Application.onCreate returns, so every activity is counted from its start.
        registerActivityLifecycleCallbacks(this)

        // Adds the injected observer to the process-wide lifecycle, which reports the whole app
        // moving between foreground and background rather than single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener.get())

        appScope.launch {
        }

        val entryPoint =
            EntryPoints.get(applicationContext, ApplicationEntryPoint::class.java)
        val startupDependency = entryPoint.startupDependency()

        appScope.launch {
        }

        val sharedLoginComponent = ServiceLocator.instance().sharedLoginComponent()
        sharedLoginComponent.initialize()

        CoroutineScope(Dispatchers.Default).launch {
        }

        // Resolved at the end of onCreate, after the shared login component has been initialized.
        pspPaymentMethodObv.get().configure()

        appScope.launch {
        }
    }

    // Each gate lets its refresh run at most once per interval
    private val remoteSettingsRefreshGate = ElapsedTimeGate(Minutes(1))
    /**
     * Following the rule above, two MainActivity creations 4 minutes apart trigger at most one
     * station refresh through this 10 minute gate. The 1 minute remote settings gate can let both
     * refresh. The gates are instance fields, so they start fresh with each process.
     */
    private val okStationsRefreshGate = ElapsedTimeGate(Minutes(10))
    private val parkingAreasRefreshGate = ElapsedTimeGate(Minutes(10))
    private val parkingSessionsRefreshGate = ElapsedTimeGate(Minutes(2))
    private val messagesRefreshGate = ElapsedTimeGate(Minutes(5))
    private val chargingLocationsRefreshGate = ElapsedTimeGate(Minutes(5))
    private val locationMessagesRefreshGate = ElapsedTimeGate(Minutes(10))
    internal val coopCampaignGate = ElapsedTimeGate(Minutes(5))
    private val evChargingInfoRefreshGate = ElapsedTimeGate(Minutes(5))
    private val campaignSyncGate = ElapsedTimeGate(Minutes(2))
    private val osDeviceTokenGate = ElapsedTimeGate(Minutes(5))

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount += 1
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only BaseActivity subclasses become the current activity. The companion and AppContext
        // each get their own WeakReference, so a finished activity can still be garbage collected.
        if (activity is BaseActivity) {
            currentActivityRef = WeakReference(activity)
            AppContext.currentActivity = WeakReference(activity)
            AppContext.currentAct = if (activity is BrandedLaunchActivity) {
                SharedActivityType.brandedLaunchActivity
            } else {
                SharedActivityType.otherActivity
            }
        }

        val messageTriggerComponent: MessageTriggerComponentInterface =
            AppServices.instance().messageTriggerComponent()

        // MainActivity creation triggers all the work below. It runs again whenever MainActivity
        // is re-created, for example after a configuration change, subject to the gates.
        if (activity is MainActivity) {
            // Callbacks queued before a MainActivity existed run once against this instance and
            // are then cleared, so a later MainActivity does not receive them again.
            for (callback in AppContext.pendingActivityCallbacks.values) {
                callback.onActivity(activity)
            }
            AppContext.pendingActivityCallbacks.clear()

            // After a branded launch, the sponsor clubs and parking areas refresh here without
            // waiting for the parking areas gate. The flag is cleared so this happens once per
            // launch.
            if (brandedLaunchPending) {
                ServiceLocator.instance().sponsorClubComponent().updateSponsorClubs()
                val userCreditAgreementMessageCleanupComponent: UserCreditAgreementMessageCleanupComponent =
                    AppServices.instance().userCreditAgreementMessageCleanupComponent()
                ServiceLocator.instance().parkingAreasComponent().refreshParkingAreas()
                brandedLaunchPending = false
            }

            val appServices = AppServices.instance()
            // Configured on every MainActivity creation, with no gate.
            AppOKStationsConfigurationComponent(
                OKStationsAllowedTypeComponent(appServices.stationsFeature(), appServices.okStationsComponent())
            ).configure()

            if (okStationsRefreshGate.isIntervalElapsed()) {
                Timber.d("[updateOKStations] refreshing stations")
                ServiceLocator.instance().okStationsComponent().updateOKStations()
            }
            if (remoteSettingsRefreshGate.isIntervalElapsed()) {
                ServiceLocator.instance().appConfigurationModule().refreshRemoteSettings()
            }
            if (messagesRefreshGate.isIntervalElapsed()) {
                Timber.d("[updateMessages] refreshing messages")
                AppServices.instance().messagesComponent().checkForNewAPIMessages()
            }
            if (parkingAreasRefreshGate.isIntervalElapsed()) {
                Timber.d("[updateParkingAreas] refreshing parking areas")
                ServiceLocator.instance().parkingAreasComponent().refreshParkingAreas()
            }

            // A stored force flag takes precedence. It is cleared first and the sessions refresh
            // at once, and isIntervalElapsed is not called on that path.
            if (Prefs.getBoolean(Constants.forceParkingSessionRefreshKey, false)) {
                Prefs.putBoolean(Constants.forceParkingSessionRefreshKey, false)
                ServiceLocator.instance().parkingSessionsComponent().refreshParkingSessions()
            } else if (parkingSessionsRefreshGate.isIntervalElapsed()) {
                Timber.d("[updateParkingSessions] refreshing parking sessions")
                ServiceLocator.instance().parkingSessionsComponent().refreshParkingSessions()
            }

            if (locationMessagesRefreshGate.isIntervalElapsed()) {
                Timber.d("[updateLocationMessages] refreshing messages")
                ServiceLocator.instance().locationMessagesComponent().refresh()
            }
            if (chargingLocationsRefreshGate.isIntervalElapsed()) {
                Timber.d("[updateLocationMessages] refreshing messages")
                ServiceLocator.instance().evChargingComponent().refreshChargingLocations()
                ServiceLocator.instance().evChargingComponent().refreshRestrictedLocations()
            }

            Timber.d("[migratePaymentCardPins] migrating payment card pins")
            // Called on every MainActivity creation with no gate, so repeated calls reach the
            // migration.
            AppServices.instance().paymentCardPinMigrationComponent().performMigration()

            if (campaignSyncGate.isIntervalElapsed()) {
                appCoroutineScope.launch {
                }
            }

            appCoroutineScope.launch {
            }

            if (evChargingInfoRefreshGate.isIntervalElapsed()) {
                evChargingFeatureLazy.get().refreshChargingLocationAtOKStationInfo()
            }

            // Both configure calls run on every MainActivity creation, with no gate.
            ComponentFactory.configurationComponent.configure()

            Timber.d("[checkOSDeviceTokenRegistration] Checking OSDeviceToken registration")
            ComponentFactory.osDeviceTokenRegistrationComponent.configure()

            if (osDeviceTokenGate.isIntervalElapsed()) {
                appCoroutineScope.launch {
                }
            }
        } else if (activity is BrandedLaunchActivity) {
            // Only records the pending launch. The work happens when MainActivity is created.
            brandedLaunchPending = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // When switching activities, the new activity starts before the old one stops, so the
        // count does not pass through zero during a switch.
        startedActivityCount -= 1

        if (startedActivityCount == 0) {
            // app is backgrounded - stop the campaign timer
            val coopCampaignComponentInterface =
                ServiceLocator.instance().coopCampaignComponent()
            coopCampaignComponentInterface.invalidateTimer()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Re-set on every resume to the same value onCreate assigned.
        AppContext.application = this

        // The foreground event fires on the process's first resume, while the flag is still null.
        // It also fires after a pause left nothing resumed for the full 250 ms delay, which sets
        // the flag true. Every resume sets the flag back to false, so quick switches between
        // activities do not repeat the event.
        if (appForegrounded == null || appForegrounded == true) {
            ServiceLocator.instance().lifeCycleEventsObserverComponent().onAppForegrounded()
        }

        val isLaunchActivity = activity is BrandedLaunchActivity
        // The launch activity is counted and clears the flags, then returns early. On resume it
        // never becomes the current activity and never triggers the campaign check.
        if (isLaunchActivity) {
            resumedActivityCount += 1
            appForegrounded = false
            AppContext.launchFlag = false
            return
        }

        if (activity is BaseActivity) {
            currentActivityRef = WeakReference(activity)
            AppContext.currentActivity = WeakReference(activity)
            AppContext.currentAct = if (isLaunchActivity) {
                SharedActivityType.brandedLaunchActivity
            } else {
                SharedActivityType.otherActivity
            }
        }

        if (firstResume) {
            firstResume = false
        }

        // Zero is seen after a return from the background, and also during an activity switch,
        // because the old activity pauses before the new one resumes. Example: the launch activity
        // resumes (count 1), then pauses (0); MainActivity resumes, sees 0, runs the check, and
        // the count becomes 1.
        if (resumedActivityCount == 0) {
            appCoroutineScope.launch {
            }
            val coopCampaignInterface =
                ServiceLocator.instance().coopCampaignComponent()
            coopCampaignInterface.checkForOngoingOrUpcomingCampaign()
        }

        resumedActivityCount += 1
        appForegrounded = false
        AppContext.launchFlag = false
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivityCount -= 1

        // Checked again after a short delay, as a transition between activities briefly drops the count to zero
        if (resumedActivityCount == 0) {
            val handler01 = Handler(Looper.getMainLooper())
            // After 250 ms on the main thread the counter is read again. If another activity
            // resumed meanwhile, the count is nonzero and the flag stays unchanged. Otherwise
            // appForegrounded becomes true, and the next resume reports a foreground event.
            handler01.postDelayed({
                if (resumedActivityCount == 0) {
                    appForegrounded = true
                }
            }, 250L)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Runs before onCreate, so the base context is already wrapped by withAppLocale when onCreate
     * first reads resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val instance: LocaleContextWrapper = FontsHolder.Companion
        super.attachBaseContext(with(instance) { newBase.withAppLocale() })
    }

    /**
     * WorkManager reads this configuration, so workers are created by the injected Hilt factory.
     * Only WorkManager logs at INFO level or above are printed.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    companion object {
        // Has three states: null before any resume, false after a resume, and true once nothing
        // stayed resumed through the 250 ms check. Volatile makes writes visible to readers on
        // other threads.
        @Volatile var appForegrounded: Boolean? = null
        // Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
        lateinit var appContext: Context
        // Holds the most recently created BaseActivity, or the most recently resumed one other
        // than the launch activity. The reference is weak, so get() returns null once that
        // activity has been collected.
        var currentActivityRef: WeakReference<Any> = WeakReference(null)
    }
}

package shape.dk.okbil.pages

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.bindingadapters.EntryPointLocator
import app.cache2.UriData
import app.factory2.ComponentProvider
import app.calsalio.AndroidAutoSheetLauncher
import app.logging2.Logger2
import app.messages.compose.EvChargingFunctionInvoker
import app.navigation.routing.BottomNavigationDispatcher
import app.navigation.routing.TabPageItem
import app.parking4.AppComponentRegistry
import app.payment.CardFlowLambda
import app.theme.OKThemeLocals.OkTheme
import app.wash.api.ServiceLocator
import cameraparking.CameraParkingData
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.sharedapplication.ui.activities.ActivityStarter
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dagger.hilt.internal.GeneratedComponentManager
import hilt.ActivityComponentHolder
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.launch
import com.google.android.gms.maps.GoogleMap
import org.json.JSONObject
import shape.dk.okbil.pages.find.OkSupportMapFragment
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBannerTriggerComponent
import shape.dk.okbil.pages.onboarding.OnboardingTriggerComponent
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The app's single main activity. It shows [MainScreen] for the injected [MainViewModel], takes the
 * deep links, Branch links and push extras it is started with (directly or through
 * BrandedLaunchActivity), and serves as the [StationInformationTransitioner] of the main graph.
 */
class MainActivity : BaseActivity(), StationInformationTransitioner, ActivityStarter,
    GeneratedComponentManager<Any> {

    /**
     * The activity's component, made on first use over its retained component (as a Hilt
     * activity's base makes it): the view models its screens ask hiltViewModel() for are built
     * through it.
     */
    private val componentManager by lazy { ActivityComponentHolder(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var locationComponent: LocationComponentInterface

    @Inject
    lateinit var userConsentComponent: UserConsentComponent

    /**
     * Holds the date the user-consent notice was last shown.
     */
    @Inject
    lateinit var userConsentCache: OkCacheDataStore<Date>

    /** Starts the first-run onboarding when the launch needs it. */
    @Inject
    lateinit var onboardingTriggerComponent: OnboardingTriggerComponent

    /** Lets the front page show its what's-new sheet once no onboarding stands before it. */
    @Inject
    lateinit var whatsNewBannerTriggerComponent: WhatsNewBannerTriggerComponent

    /**
     * Read on first use, after injection, through the callback the action table holds (its case 19).
     */
    val viewModel: MainViewModel by lazy { mainActivityCallback(this) }

    val context: Context
        get() = this

    @Suppress("UNCHECKED_CAST")
    private val parkingSessionReceiver =
        ParkingSessionBroadcastReceiver(EvChargingFunctionInvoker(2) as () -> Unit)

    /**
     * Map fragments attached anywhere in the activity, child fragments included, get their map
     * handed to the view model and report when their view goes.
     */
    private val mapFragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is OkSupportMapFragment) {
                f.onDestroyViewCallback = GoogleMapsDestroyViewCallback(this@MainActivity)
                f.getMapAsync { map -> onMapReadyForFragment(f, this@MainActivity, map) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EntryPointLocator.get(applicationContext, MainActivity_GeneratedInjector::class.java)
            .injectMainActivity(this)
        super.onCreate(savedInstanceState)

        supportFragmentManager.registerFragmentLifecycleCallbacks(mapFragmentCallbacks, true)
        lifecycle.addObserver(viewModel)
        // The find pager observes the filters page while the activity is resumed.
        lifecycle.addObserver(viewModel.findViewModelPager)

        setContent { onCreateOuterContent(viewModel, currentComposer, 0) }

        ContextCompat.registerReceiver(
            this,
            parkingSessionReceiver,
            IntentFilter(SESSION_STATUS_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        lifecycleScope.launch { collectOnboardingDeepLinks() }
        lifecycleScope.launch { collectLocationLifecycle() }
        // Arrival at stations and chargers follows the location while the app runs (as the car
        // session does): the product location status and the popovers read it.
        (ComponentProvider(3).invoke() as ArrivalComponentProtocol).configure()
        lifecycleScope.launch { viewModel.observeCarConnection(this@MainActivity) }
        // Tab switches asked for by other pages reach the pager through the view model.
        lifecycleScope.launch {
            (AppComponentRegistry.lazyFlowCreator.value as BottomNavigationDispatcher).tabPageItems
                .collect { onCreateTabBarPressed(this@MainActivity, it) }
        }
        lifecycleScope.launch {
            userConsentComponent.userConsents().collect { result ->
                result.valueOrNull?.let { checkLprConsent(it) }
            }
        }

        // A re-created activity has already handled the intent it was started with.
        if (savedInstanceState == null) {
            handleIntent(intent)
            onboardingTriggerComponent.presentOnboardingIfNeeded { whatsNewBannerTriggerComponent.allowShowingWhatsNewBottomSheet() }
        }
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this).withCallback(DispatchingCallback(this, 0)).withData(intent?.data).init()
    }

    override fun onResume() {
        super.onResume()
        // Home-screen widgets and charts catch up with whatever changed while the app was away.
        lifecycleScope.launch {
            refreshWidgetCounts()
            updateCharts()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        Branch.sessionBuilder(this).withCallback(DispatchingCallback(this, 0)).reInit()
    }

    override fun onDestroy() {
        unregisterReceiver(parkingSessionReceiver)
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(mapFragmentCallbacks)
        super.onDestroy()
    }

    /**
     * The link (or a local notification's, its NOTIFICATION_TEXT) goes to the link component, whose
     * state the deep-link collector hands on; camera parking data opens its session, and the
     * Android Auto notification opens its sheet.
     */
    private fun handleIntent(intent: Intent) {
        (intent.data ?: intent.getStringExtra("NOTIFICATION_TEXT")?.let(Uri::parse))?.let { uri ->
            Logger2.logger.log("Deep link received: $uri")
            AppComponentRegistry.getLinkComponent().eventChannel.value = UriData(uri)
        }
        IntentCompat.getParcelableExtra(intent, EXTRA_CAMERA_PARKING_DATA, CameraParkingData::class.java)?.let { data ->
            lifecycleScope.launch { launchCameraParkingSession(data) }
        }
        if (intent.getBooleanExtra(EXTRA_SHOW_ANDROID_AUTO_ONBOARDING, false)) {
            AndroidAutoSheetLauncher.showOnboardingSheet(this, intent.getStringExtra(EXTRA_PAYMENT_METHOD_ID))
        }
    }

    /**
     * The notice is shown at most once a calendar day: never shown, or last shown on an earlier day.
     */
    suspend fun isTimeToShowUserConsent(): Boolean {
        val lastShown = userConsentCache.readCache() ?: return true
        val last = Calendar.getInstance().apply { time = lastShown }
        val now = Calendar.getInstance()
        return last.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
            last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
    }

    override fun loadStationInformation(station: StationProtocol, priority: DialogPriority) {
        viewModel.loadStationInformation(station, priority)
    }

    fun onGoogleMapsDestroyView() {
        viewModel.onGoogleMapsDestroyView()
    }

    companion object {
        const val EXTRA_CAMERA_PARKING_DATA = "EXTRA_CAMERA_PARKING_DATA"
        const val EXTRA_SHOW_ANDROID_AUTO_ONBOARDING = "show_android_auto_onboarding"
        const val EXTRA_PAYMENT_METHOD_ID = "paymentMethodId"

        /**
         * Sent by the parking notification when a session's status changes outside the app.
         */
        const val SESSION_STATUS_CHANGED_ACTION = "sessionStatusChangedFromNotificationAction"

        private const val OUTER_CONTENT_KEY = -1_316_722_405
        private const val MAIN_CONTENT_KEY = 1_650_390_231

        @JvmStatic
        fun getIntentContext(context: Context): Intent = Intent(context, MainActivity::class.java)

        /**
         * The activity's content: the app theme around [onCreateMainContent].
         */
        @JvmStatic
        fun onCreateOuterContent(viewModel: MainViewModel, composer: Composer, changed: Int): Any? {
            val content: @Composable () -> Unit = {
                OkTheme { onCreateMainContent(viewModel, currentComposer, 0) }
            }
            return composableLambdaInstance(OUTER_CONTENT_KEY, true, content).invoke(composer, changed)
        }

        /**
         * The theme's content: the main screen of the view model.
         */
        @JvmStatic
        fun onCreateMainContent(viewModel: MainViewModel, composer: Composer, changed: Int): Any? {
            val content: @Composable () -> Unit = { MainScreen(viewModel) }
            return composableLambdaInstance(MAIN_CONTENT_KEY, true, content).invoke(composer, changed)
        }

        /**
         * Initialiser of [viewModel].
         */
        @JvmStatic
        fun mainActivityCallback(activity: MainActivity): MainViewModel = activity.mainViewModel

        @JvmStatic
        fun onCreateTabBarPressed(activity: MainActivity, item: TabPageItem) {
            activity.viewModel.onTabBarPressed(item)
        }

        /**
         * The parking sessions are refreshed whenever a notification reports a changed session.
         */
        @JvmStatic
        fun refreshSessionsOnReceive() {
            (ServiceLocator.instance().parkingSessionsComponentProvider.get() as ParkingSessionsComponentProtocol).refreshParkingSessions()
        }

        @JvmStatic
        fun onMapReadyForFragment(fragment: Fragment, activity: MainActivity, map: GoogleMap) {
            activity.viewModel.fragmentGotten(fragment as OkSupportMapFragment)
            activity.viewModel.mapGotten(map)
        }

        /**
         * Branch hands the link parameters to the link component; an error is only logged.
         */
        @JvmStatic
        fun onBranchReferralInit(activity: MainActivity, parameters: JSONObject?, error: BranchError?) {
            if (error != null) {
                Logger2.logger.log("Branch init failed: ${error.message}")
                return
            }
            if (parameters != null) {
                val linkComponent = AppComponentRegistry.getLinkComponent()
                // The link component's own routing of Branch parameters (by Type, canonical
                // identifier, goto, invitation or non-Branch link).
                @Suppress("UNCHECKED_CAST")
                val routeParameters = CardFlowLambda(parameters, linkComponent, null, 7) as suspend () -> Any?
                activity.lifecycleScope.launch { routeParameters() }
            }
        }
    }
}

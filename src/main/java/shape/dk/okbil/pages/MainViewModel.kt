/*
 * Holds the tab screen's state: it owns the find pager, the messages view model and the front page
 * view model, and maps each tab route to its content. Tab taps arrive through onTabBarPressed or
 * onMenuItemSelected, which push the chosen item into a one-slot shared flow; menu selections also
 * run per-tab tracking and side work. Map fragment callbacks are forwarded unchanged to the find
 * pager. Badge flags come from combining the state and messages components' notification flows. A
 * car-connection observer dismisses an onboarding bottom sheet on disconnect, and repeated
 * Assistance selections can build an HTML copy of the debug log and hand it to a mail app.
 */
package shape.dk.okbil.pages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.car.app.connection.CarConnection
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.action.EventDispatcher
import app.calsalio.AndroidAutoOnboardingBottomSheet
import app.assistance2.FaqRepository as AssistanceNavigationCoordinator
import assistance.SettingsPage
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import app.bindings.AppConfigurationComponent
import app.bindings.DebugFeatureFlags
import app.databinding2.FindPageBinding
import app.databinding2.MessagesBinding
import app.diagnostics2.AppContextHolder
import diagnostics.ReportDateFormats
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.state.MessagesComponentState
import dk.brarono.okbilistkit.entities.state.StateComponentState
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import ev.filter.ui.BrameZaViewModel
import app.parking.search.EVSearchViewModel
import app.flow3.ComponentGraphAccessor
import html.BodyScope
import app.html.dsl.HeadScope
import html.HtmlElement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.android.gms.maps.GoogleMap
import app.common.ObserverKey
import app.evcharging.navigation.Marker
import app.evcharging.navigation.ProfileNavigation
import app.station.purchase.StationPurchaseComponent
import app.parking4.AppComponentRegistry
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBadgeState
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.FindViewModelPager
import shape.dk.okbil.pages.find.MapFragmentGotten
import shape.dk.okbil.pages.find.OkSupportMapFragment
import shape.dk.okbil.pages.frontpage.FrontPageNavHost
import shape.dk.okbil.pages.frontpage.FrontPageViewModel
import shape.dk.okbil.pages.messages.MessagesViewModel
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponent
import app.navigation.routing.TabPageItem
import viewmodels.SessionViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

/**
 * The charging-map view model and feature flags are passed only to the find pager, and
 * messagesComponent is used only to build the badge flow, so none of them is kept as a field.
 */
class MainViewModel(
    rennoFenChargingMapViewModel: SessionViewModel,
    private val stationInformationTransitioner: StationInformationTransitioner,
    roamingFeatureAvailability: DebugFeatureFlags,
    private val stationPurchaseFlowCreatorComponent: StationPurchaseComponent,
    val frontPageViewModel: FrontPageViewModel,
    private val multipleStationEVSelectionComponent: MultipleEVStationSelectionComponentProtocol,
    val brameZaViewModel: BrameZaViewModel,
    val evSearchViewModel: EVSearchViewModel,
    private val appConfigurationComponent: AppConfigurationComponent,
    private val stateComponent: StateComponentInterface,
    messagesComponent: MessagesComponentInterface,
    private val profileNavigationCoordinator: Marker,
    private val assistanceNavigationCoordinator: AssistanceNavigationCoordinator
): MapFragmentGotten, LifecycleObserver, MainViewModelInterface {

    /**
     * Counts consecutive Assistance selections; selecting any other tab sets it back to zero, and
     * it is also reset after a report attempt at the threshold.
     */
    private var settingsTabTapCount: Int  = 0

    /**
     * Falls back to the fuel-station filter whenever the pager's selected filter holds null.
     */
    fun currentFilter(): MapFilter = findViewModelPager.selectedFilter.get() ?: MapFilter.stations.fuel()

    /**
     * Built by reading findViewModelPager, so the first access must come after that field is
     * assigned during construction; the result is cached after that.
     */
    override val processIndicatorComponent: ProcessIndicatorComponentInterface by lazy { firstFindNavigatorLambda(this) }

    /**
     * This lazy is forced while findViewModelPager is still being built, because the pager takes
     * it as an argument. Its builder therefore reads only constructor values and a bound reference
     * to currentFilter, which is not called until later.
     */
    override val multipleStationSelectionComponent: MultipleStationSelectionComponent by lazy<MultipleStationSelectionComponent> {
        secondFindNavigatorLambda(this)
    }

    /**
     * The filter is passed as a function, not a value, so each call reads the pager's selection at
     * that moment; after the user switches filters the component sees the new one.
     */
    fun createMultipleStationSelectionComponent(stationInformationTransitioner: StationInformationTransitioner) =
        MultipleStationSelectionComponent(
            this::currentFilter,
            AppComponentRegistry.instance.evCharging,
            stationInformationTransitioner,
            stationPurchaseFlowCreatorComponent
        )
    /**
     * Front page, find content and map callbacks all share this single pager instance; init hands
     * it to frontPageViewModel.
     */
    val findViewModelPager = FindViewModelPager(
        rennoFenChargingMapViewModel,
        stationInformationTransitioner,
        multipleStationSelectionComponent,
        multipleStationEVSelectionComponent,
        ComponentGraphAccessor.appComponent().getEvChargingMapComponent(),
        roamingFeatureAvailability,
        brameZaViewModel,
        evSearchViewModel
    )
    val messagesViewModel = MessagesViewModel()
    /**
     * Written before each bottom-nav event is emitted, so a collector reacting to the event reads
     * the scroll choice for that same tap.
     */
    private val _smoothScroll = MutableStateFlow(false)
    val smoothScroll: StateFlow<Boolean> = _smoothScroll.asStateFlow()
    /**
     * There is no replay: with no collector an emitted item is lost. One extra slot lets an item
     * wait for a slow collector; when that slot is full, tryEmit returns false and the tap is
     * dropped instead of suspending.
     */
    private val _bottomNavEvent = MutableSharedFlow<BottomNavigationMenuItem>(extraBufferCapacity = 1)
    val bottomNavEvent: SharedFlow<BottomNavigationMenuItem> = _bottomNavEvent


    /**
     * Fixed tab order, built once on first read.
     */
    val items : List<MainRoute> by lazy { listOf(MainRoute.FrontPage, MainRoute.Find, MainRoute.Messages,MainRoute.User, MainRoute.Settings) }

    @Composable
    fun ItemContent(item: MainRoute, modifier: Modifier = Modifier) {
        // The when covers every route. The Find and Messages layouts are bound to the instances
        // held here, so rebinding after recomposition reuses the same view model state.
        when(item) {
            MainRoute.Find -> qf_2.a(
                modifier.fillMaxSize(),
                { binding: FindPageBinding ->
                    binding.viewModel = findViewModelPager
                },
                R.layout.view_page_find
            )
            MainRoute.Messages -> qf_2.a(
                modifier.fillMaxSize(),
                { binding: MessagesBinding ->
                    binding.setViewModel(messagesViewModel)
                },
                R.layout.view_page_messages
            )
            MainRoute.FrontPage -> FrontPageNavHost(frontPageViewModel, modifier)
            MainRoute.User -> ProfileNavigation(null)
            MainRoute.Settings -> SettingsPage(null)
        }
    }

    override fun fragmentGotten(fragment: OkSupportMapFragment) {
        findViewModelPager.fragmentGotten(fragment)
    }

    /**
     * Fetched from the component on first read; later reads return that first value.
     */
    val appConfiguration: AppConfiguration by lazy {
        appConfigurationComponent.currentAppConfiguration()
    }
    override fun loadStationInformation(station: StationProtocol, priority: DialogPriority) {
        stationPurchaseFlowCreatorComponent.requestPurchase(station)
    }


    override fun mapGotten(googleMap: GoogleMap) { findViewModelPager.mapGotten(googleMap) }

    /**
     * Suspends until the calling coroutine is cancelled. distinctUntilChanged skips repeated
     * connection types, and collectLatest drops a pending handler when a newer type arrives.
     */
    suspend fun observeCarConnection(activity: AppCompatActivity) {
        val results: LiveData<Int> = CarConnection(activity).type

        results
            .asFlow()
            .distinctUntilChanged()
            .collectLatest {
                when (it) {
                    CarConnection.CONNECTION_TYPE_NOT_CONNECTED -> {
                        // The safe cast makes this a no-op when no fragment has this tag or the
                        // fragment has another type.
                        val fragment = activity.supportFragmentManager.findFragmentByTag("AndroidAutoOnboardingBottomSheet")
                        (fragment as? AndroidAutoOnboardingBottomSheet)?.dismiss()
                    }
                    else -> {}
                }
            }
    }

    override fun onGoogleMapsDestroyView() { findViewModelPager.onGoogleMapsDestroyView() }

    private val stateObserverKey = ObserverKey()
    private val messagesObserverKey = ObserverKey()
    /**
     * combine emits only after both notification flows have emitted once, then again on each
     * change. For example, one new message id together with a non-null cardBadgeToShow gives
     * (true, true).
     */
    val bottomNavigationBadgeState =
        stateComponent.observeState(stateObserverKey).notificationFlow.combine(
            messagesComponent.observeState(messagesObserverKey).notificationFlow
        ) { state: StateComponentState, messagesState: MessagesComponentState ->
            BottomNavigationBadgeState(messagesState.newMessageIds.isNotEmpty(), state.showSponsorBadge || state.cardBadgeToShow != null)
        }

    /**
     * Runs after all the property initializers above it, so findViewModelPager is already built
     * here.
     */
    init {
        frontPageViewModel.setMainPager(findViewModelPager)
    }

    fun onTabBarPressed(tabItem: TabPageItem) {
        val shouldSmoothScroll = tabItem.shouldSmoothScrollFor
        _smoothScroll.value = shouldSmoothScroll
        _bottomNavEvent.tryEmit(tabItem.item)
    }

    fun onMenuItemSelected(item: BottomNavigationMenuItem, popToRoot: Boolean) {
        // The event is emitted before any per-tab work and regardless of popToRoot.
        _bottomNavEvent.tryEmit(item)

        when(item) {
            BottomNavigationMenuItem.FrontPage -> {
                settingsTabTapCount = 0
                frontPageViewModel.trackScreen()
            }
            BottomNavigationMenuItem.Find -> {
                settingsTabTapCount = 0
                findViewModelPager.trackScreen()
            }
            BottomNavigationMenuItem.Messages -> {
                messagesViewModel.trackScreenVisit()
                messagesViewModel.reload()
                messagesViewModel.readAllMessages()
                settingsTabTapCount = 0
            }
            BottomNavigationMenuItem.Profile -> {
                settingsTabTapCount = 0

                EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.Profile)
                // The profile navigation is reset only when the caller asks to pop to root;
                // otherwise the user returns to where they left off.
                if(popToRoot) {
                    profileNavigationCoordinator.resetNavigationSetupFlow()
                }

                // Cards
                stateComponent.didSeeSponsorSection()
                // Both "seen" calls run on every Profile selection, not only when a badge is
                // showing.
                stateComponent.didSeeCardBadgePaymentMethod()
            }
            BottomNavigationMenuItem.Assistance -> {
                // Example with a threshold of 5: five Assistance selections in a row send the
                // report, while a Find selection after the third tap restarts the count from zero.
                settingsTabTapCount++
                if (popToRoot) { assistanceNavigationCoordinator.loadFaqs() }
                val debugLogger = AppContextHolder.debugLogger
                // Tapping the tab often enough mails the debug log to support as an HTML attachment
                if (settingsTabTapCount == debugLogger.tapThreshold) {
                    debugLogger.refreshLogFile()
                    // A missing log file yields an empty text, so the report still goes out with
                    // only the trailing blank lines.
                    val logText = (debugLogger.logFile?.readText() ?: "") + "\n\n\n"
                    val document = HtmlElement("html")
                    // The head is left empty; the body holds the whole log as one text node.
                    document.addElement(HeadScope("head")) {}
                    document.addElement(BodyScope("body")) { addText(logText) }
                    val reportHtml = document.toString()
                    val subject = debugLogger.context.getString(R.string.appReportEmailSubject)
                    val body = debugLogger.context.getString(R.string.appReportEmailBody)
                    // The name is stamped with the current date in the report format, so repeated
                    // sends that format to the same string reuse one file.
                    val fileName = "App-debug-" + ReportDateFormats.fileDate.format(Date()) + ".html"
                    val file = File(debugLogger.context.filesDir, fileName)
                    try {
                        try {
                            // If the file already exists, createNewFile leaves it alone, and the
                            // stream below truncates and rewrites it. I/O errors here and in the
                            // write are only printed, and execution goes on to build the URI.
                            file.createNewFile()
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            val stream = FileOutputStream(file)
                            // use closes the stream even when write throws.
                            stream.use { it.write(reportHtml.toByteArray()) }
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The authority must match a FileProvider declared for packageName +
                        // ".files" that covers filesDir; otherwise this throws
                        // IllegalArgumentException, which the outer catch logs.
                        val uri = FileProvider.getUriForFile(
                            debugLogger.context,
                            debugLogger.context.packageName + ".files",
                            file
                        )
                        val intent = Intent(Intent.ACTION_SEND)
                        // Assigning flags replaces any earlier flags, so the read grant must be
                        // set before addFlags adds NEW_TASK; reversing the order would drop
                        // NEW_TASK.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support-app-diag@mail.example"))
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        intent.putExtra(Intent.EXTRA_TEXT, body)
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        // The message/rfc822 type asks for apps that handle email messages.
                        intent.type = "message/rfc822"
                        // NEW_TASK lets the launch work from a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        debugLogger.context.startActivity(intent)
                    } catch (e: IllegalArgumentException) {
                        Log.e("FileProvider", "Error getting URI for file", e)
                    } catch (e: ActivityNotFoundException) {
                        Log.e("MainViewModel", "No app can send the report", e)
                    }
                    // Reached after a send, a URI failure or a missing mail app, since those
                    // exceptions are caught above. Any other exception skips this reset.
                    settingsTabTapCount = 0
                }

            }
        }
    }

    // The find tab's two lazily built parts (MainViewModelFunction0's cases).
    companion object {
        /** The process indicator of the find pager's indicator container. */
        @JvmStatic
        fun firstFindNavigatorLambda(viewModel: MainViewModel): ProcessIndicatorComponentInterface =
            viewModel.findViewModelPager.processIndicatorContainerViewModel.processIndicatorComponent

        /** The find map's multiple-station selection, over the view model's station transitioner. */
        @JvmStatic
        fun secondFindNavigatorLambda(viewModel: MainViewModel): MultipleStationSelectionComponent =
            viewModel.createMultipleStationSelectionComponent(viewModel.stationInformationTransitioner)
    }
}

/*
 * Packs three captured values and a mode number into one zero-argument function object, so that
 * many different callbacks share a single class. A call dispatches on the mode. Some modes cast
 * the captured values and run a library's private lambda body through reflection. The rest run app
 * handlers for charging, vehicle setup, payment, sponsor, calendar, station and navigation events.
 * Each mode casts the values in the order it reads them, so building an instance with the wrong
 * slots fails only when it is invoked, with a ClassCastException.
 */
package androidx.compose.foundation.lazy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.autofill.AutofillManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation3.scene.Scene
import androidx.room.BaseRoomConnectionManager
import androidx.work.Data
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkProgressUpdater
import actions.LocationRestricted
import app.flow.LocationSelected
import app.flow.SeeMore
import actions.ShowStationInfo
import app.ui.common.BaseActivity2
import app.addvehicle.AddVehicleUiState
import app.addvehicle.AddVehicleViewModel
import app.bindingadapters.toIntValue
import app.bindings.AppContext
import app.diagnostics2.ContentBlockLambda
import calendar.model.WeekItem
import calendar.model.YearItem
import app.charging.schedule.AgreementActionCoroutine
import app.charging.schedule.ChargingSessionViewModel
import app.charging.schedule.ScheduleSideEffect
import dk.brarono.evcharging.home.feature.charging_flow.receipt.MARKETING_URL
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import coroutinescope.CoroutineLauncher
import dialogs.AccountSource
import dialogs.NavigationStack
import dialogs.NavigationPresenterCreator
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartState
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLink
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okdevicekit.entities.errors.AddVehicleError
import dk.brarono.profile.vehicles.screens.create.CreateVehicleScreenRoute
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.compose.lambdas3.HomeAppSwitchViewModel
import kotlinx.coroutines.CoroutineScope
import app.evcharging.model.EVIdentifier
import collections.CollectionUtils as ListUtils2
import app.logging2.Logger2.AutoStartLogger
import app.login3.UserCreateProfileInfoUiState
import app.ui.fragments.MarketingViewModel
import app.dialogs.MessageDialogPresenter
import components.findStartDestinationOrNull
import app.onboarding.addvehicle.MicroOnboardingAddVehicleViewModel
import app.onboarding.addvehicle.searchDelayThenAdd
import app.solvefen.PaymentCardCreatorComponent
import app.sponsor.SponsorSupportPopoverComponent
import app.sponsor.SponsorSupportViewModel
import app.sponsor.SponsorUpdateAction
import app.compose.lambdas2.StationViewModel
import terms.TermsAndConditionsViewModel
import app.action.AppStoreSwitch
import app.action.ConnectorTapped
import app.action.EventDispatcher
import app.action.RemoteCharging2
import java.util.UUID
import kotlin.coroutines.Continuation
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

/**
 * The three value fields never change, but each mode reads them as different types. Any mode
 * outside 0 to 28, negative ones included, falls to the final app-switch branch.
 */
class g(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val mode: Int,
    @JvmField val third: Any?,
) : () -> Any? {
    /**
     * Returns whatever the chosen branch yields: the reflected method's result for library modes,
     * an Int for mode 9 and Unit for the app handlers. Captured states are read at call time, not
     * at construction, so each call sees their current values.
     */
    override fun invoke(): Any? {
        // Only mode 9 writes this, and it stays 0 when that mode's computed index comes out
        // negative.
        var result = 0
        return when (mode) {
            // Modes 0 to 7 are library lambdas whose bodies are private to their libraries; each
            // runs that private body by reflection.
            0 -> privateLambda(
                "androidx.compose.foundation.lazy.LazyListItemProviderKt",
                "rememberLazyListItemProviderLambda\$lambda\$2\$lambda\$1",
                listOf("androidx.compose.runtime.State", "androidx.compose.foundation.lazy.LazyListState", "androidx.compose.foundation.lazy.LazyItemScopeImpl"),
                first as State<*>, second as LazyListState, third,
            )
            // Mode 1 is the pager's item-provider lambda; the third value must already be a
            // zero-argument function, because the reflected parameter is Function0.
            1 -> privateLambda(
                "androidx.compose.foundation.pager.LazyLayoutPagerKt",
                "rememberPagerItemProviderLambda\$lambda\$10\$lambda\$8",
                listOf("androidx.compose.runtime.State", "androidx.compose.runtime.State", "kotlin.jvm.functions.Function0"),
                first as State<*>, second as State<*>, third as () -> Any?,
            )
            // The node stays uncast, because its parameter class is resolved only by name from the
            // type list.
            2 -> privateLambda(
                "androidx.compose.foundation.relocation.BringIntoViewResponderNode",
                "bringIntoView\$lambda\$1",
                listOf("androidx.compose.foundation.relocation.BringIntoViewResponderNode", "androidx.compose.ui.layout.LayoutCoordinates", "kotlin.jvm.functions.Function0"),
                first, second as LayoutCoordinates, third as () -> Any?,
            )
            // Mode 3 passes all three values uncast; their declared parameter types are reached
            // only through the class names in the list.
            3 -> privateLambda(
                "androidx.compose.runtime.changelist.OperationKt",
                "attachComposeStackTrace\$lambda\$1",
                listOf("androidx.compose.runtime.Anchor", "androidx.compose.runtime.SlotWriter", "androidx.compose.runtime.changelist.OperationErrorContext"),
                first, second, third,
            )
            // Whether the wrapped action runs is decided inside the library's lifecycle check,
            // given the owner and the minimum state.
            4 -> privateLambda(
                "androidx.lifecycle.compose.DropUnlessLifecycleKt",
                "dropUnlessStateIsAtLeast\$lambda\$1\$0",
                listOf("androidx.lifecycle.LifecycleOwner", "androidx.lifecycle.Lifecycle\$State", "kotlin.jvm.functions.Function0"),
                first as LifecycleOwner, second as Lifecycle.State, third as () -> Any?,
            )
            // The wrapper instance travels uncast as the second argument; the static body receives
            // the manager, the wrapper and a String name.
            5 -> privateLambda(
                "androidx.room.BaseRoomConnectionManager\$DriverWrapper",
                "openLocked\$lambda\$1",
                listOf("androidx.room.BaseRoomConnectionManager", "androidx.room.BaseRoomConnectionManager\$DriverWrapper", "java.lang.String"),
                first as BaseRoomConnectionManager, second, third as String,
            )
            // The request is captured third but is the library method's first parameter, so the
            // arguments are reordered before the reflective call.
            6 -> {
                val impl = first as WorkManagerImpl
                val name = second as String
                privateLambda(
                    "androidx.work.impl.WorkerUpdater",
                    "enqueueUniquelyNamedPeriodic\$lambda\$6\$lambda\$5",
                    listOf("androidx.work.WorkRequest", "androidx.work.impl.WorkManagerImpl", "java.lang.String"),
                    third as WorkRequest, impl, name,
                )
            }
            // The progress updater's private step is an instance method.
            7 -> WorkProgressUpdater::class.java
                .getDeclaredMethod("lambda\$updateProgress\$0", UUID::class.java, Data::class.java)
                .apply { isAccessible = true }
                .invoke(first as WorkProgressUpdater, second as UUID, third as Data)
            // Mode 8 only hands the agreement action to the launcher with the view model's scope,
            // and returns Unit without waiting for that action.
            8 -> {
                val viewModel = first as ChargingSessionViewModel
                val context = second as Context
                val agreement = third as ElectricalAgreement
                // The block ignores its scope and continuation and builds a fresh
                // AgreementActionCoroutine each time it runs.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    { _: CoroutineScope, _: Continuation<Any?> -> AgreementActionCoroutine(context, agreement, viewModel, 0).invoke() },
                    3
                )
                Unit
            }
            // Mode 9 picks a bar index from two Int states. For example, with a state of 5,
            // another state of 1 and 10 bars: lowest is max(5,2)-2=3, the lower bound is
            // max(1,3)=3, 5 stays 5 inside 3..10, and subtracting 1 gives 4.
            9 -> {
                val chart = first as ChartState
                val state = second as MutableState<*>
                val otherState = third as MutableState<*>
                // A negative state value means no selection, and the result is then the full bar
                // count.
                if ((state.value as Number).toInt() > -1) {
                    val current = (state.value as Number).toInt()
                    val other = (otherState.value as Number).toInt()
                    // Lowest sits two below the current value but never below 0; a current of 1
                    // gives max(1,2)-2=0.
                    val lowest = maxOf((state.value as Number).toInt(), 2) - 2
                    val clamped = current.coerceIn(maxOf(other, lowest), chart.allBarItemCount) - 1
                    // Subtracting 1 can go negative. A current of 0 with the other state at -1
                    // coerces to 0 and yields -1, so the result keeps its initial 0.
                    if (clamped >= 0) {
                        result = clamped
                    }
                } else {
                    result = chart.allBarItemCount
                }
                result
            }
            // Mode 10 handles back navigation in the add-vehicle flow. Away from the start
            // destination it resets the loading flags and steps up; at the start destination it
            // defers to the view model's own back handling.
            10 -> {
                val destination = first as NavDestination
                val controller = second as NavHostController
                val viewModel = third as AddVehicleViewModel
                if (destination != controller.findStartDestinationOrNull()) {
                    var value: AddVehicleUiState
                    val stateFlow = viewModel.uiStateFlow
                    // The compare-and-set loop rereads the value and retries whenever another
                    // writer replaced it between the read and the write, so concurrent changes to
                    // other fields are kept.
                    do {
                        value = stateFlow.value as AddVehicleUiState
                    } while (!stateFlow.compareAndSet(
                            value,
                            value.copy(
                                isLoading = false,
                                showVehicleLoading = false,
                                isSearchFieldEnabled = true
                            )
                        )
                    )
                    // If a vehicle-details promise is set, it is failed with the retry error
                    // before navigating up; with no promise this step does nothing.
                    viewModel.vehicleDetailsPromise?.returnError(AddVehicleError.UserRetryRequest)
                    controller.navigateUp()
                } else {
                    viewModel.handleBackPressEvent(null)
                }
                Unit
            }
            // Mode 11 hides the keyboard only when a controller exists; with a null controller the
            // search-then-add still starts.
            11 -> {
                val controller = first as SoftwareKeyboardController?
                val scope = second as CoroutineScope
                val viewModel = third as MicroOnboardingAddVehicleViewModel
                controller?.hide()
                // The delayed search-then-add runs in the view model's own scope.
                viewModel.searchDelayThenAdd()
                Unit
            }
            12 -> {
                val uiState = first as UserCreateProfileInfoUiState
                val function = second as () -> Any?
                val manager = third as AutofillManager?
                if (!uiState.showLoading) {
                    function()
                    manager?.commit()
                }
                Unit
            }
            // Mode 13 always runs the callback but sets the flag true only when the connector is
            // not unavailable. For an unavailable connector the flag keeps its prior value rather
            // than being reset to false.
            13 -> {
                val function = first as () -> Any?
                val connector = second as RennoFenConnector
                val state = third as MutableState<Boolean>
                function()
                if (connector.status != EVChargingStatus.ConnectorStatus.unavailable) {
                    state.value = true
                }
                Unit
            }
            // Mode 14 records the chosen method as preferred before it resolves the promise with
            // that same method.
            14 -> {
                val component = first as PaymentCardCreatorComponent
                val method = second as PaymentMethod
                val promise = third as Promise<PaymentMethod, Error?, Any?>
                component.preferredPaymentMethodComponent.setPreferredPaymentMethod(
                    PreferredPaymentMethod.createPreferredPayment(method)
                )
                promise.returnValue(method)
                Unit
            }
            // Mode 15 stores the week as an Int through toIntValue and only then marks it shown.
            15 -> {
                val state = first as MutableState<Any?>
                val weekItem = second as WeekItem
                val shownState = third as MutableState<Boolean>
                state.value = weekItem.toIntValue()
                shownState.value = true
                Unit
            }
            // Mode 16 stores the year's value in the state and forwards the whole item, not just
            // the value, to the callback.
            16 -> {
                val state = first as MutableState<Any?>
                val yearItem = second as YearItem
                val function = third as (YearItem) -> Any?
                state.value = yearItem.value
                function(yearItem)
                Unit
            }
            17 -> {
                val viewModel = first as MarketingViewModel
                val context = second as Context
                val agreement = third as ElectricalAgreement
                // The marketing button: tracked for the agreement shown, then the electricity
                // product page opens.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    { _: CoroutineScope, _: Continuation<Any?> ->
                        viewModel.tracker.trackEvent(
                            when (agreement) {
                                is ElectricalAgreement.None -> RennoFenAnalyticsTracker.Event.marketingAccessedNoElectricalProduct
                                is ElectricalAgreement.OKSubscription -> RennoFenAnalyticsTracker.Event.marketingAccessedVariableProduct
                            }
                        )
                        // Runs inside the launched block after tracking, so the event is recorded
                        // before the viewer starts; the captured Context must be able to start an
                        // activity.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKETING_URL)))
                    },
                    3
                )
                Unit
            }
            // Mode 18 sends a front-page remote-charging analytics event built from the
            // identifier's value and the connector id as a String. It then passes the connector to
            // the callback, so the event is sent even if the callback throws.
            18 -> {
                val identifier = first as EVIdentifier
                val connector = second as EVConnector
                val function = third as (EVConnector) -> Any?
                val identifierValue = identifier.value
                val connectorId = connector.connectorId.toString()
                val tapped = ConnectorTapped(identifierValue, connectorId)
                val remoteCharging = RemoteCharging2(tapped)
                EventDispatcher.sendEvent(AnalyticsTracker.Event.frontPage(remoteCharging))
                function(connector)
                Unit
            }
            // Mode 19 only forwards the identifier and the context to the station view model.
            19 -> {
                (first as StationViewModel).showStationStatus(
                    second as EVIdentifier,
                    third as Context
                )
                Unit
            }
            // Mode 20 dismisses the dialog first, then asks the club for a branch link. The
            // resulting Uri, which may be null, goes to a callback bound to the sponsor view
            // model.
            20 -> {
                val presenter = first as MessageDialogPresenter
                val viewModel = second as SponsorSupportViewModel
                val club = third as SponsorClub
                presenter.dismiss()
                club.createBranchLink(
                    ContentBlockLambda(viewModel, 24) as (Uri?) -> Unit
                )
                Unit
            }
            // Mode 21 needs a current activity that is a BaseActivity2. A missing one throws
            // NullPointerException at the !!, and another activity type throws ClassCastException.
            21 -> {
                val component = first as SponsorSupportPopoverComponent
                val busy = second as ObservableBoolean
                val presenter = third as MessageDialogPresenter
                val repository = component.settings
                val activity = AppContext.currentActivity.get()!!
                // Builds a user-initiated dialog for the account source. Its navigation presenter
                // is shared by both the creator and the status component that the club update
                // receives.
                val navigationPresenter = repository.createDialog(activity as BaseActivity2)
                    .createPrioritizedDaldaTra(
                        component.session.create(AccountSource),
                        DialogPriority.userInitiated
                    )
                val callbacks = NavigationStack()
                val creator = NavigationPresenterCreator(navigationPresenter, callbacks, false)
                val statusComponent = UserCoordinatorStatusComponent(navigationPresenter)
                val promise = component.sponsorSupportPopover.updateSponsorClub(
                    component.index,
                    creator,
                    statusComponent
                )
                // Busy is raised before either callback is attached. Both outcomes run the same
                // update action with the same component, presenter and flag, and differ only in
                // the first argument: 0 for a value, 1 for an error.
                busy.set(true)
                promise.onMainValue { SponsorUpdateAction(0, component, presenter, busy).run() }
                promise.onMainError { SponsorUpdateAction(1, component, presenter, busy).run() }
                Unit
            }
            // Mode 22 sends LocationRestricted for a restricted location, regardless of the
            // station; otherwise the selection carries the station's first connector and roaming
            // flag.
            22 -> {
                val location = first as EVChargingLocation
                val function = second as (Any?) -> Any?
                val station = third as EVChargingStation?
                if (location.isRestricted) {
                    function(LocationRestricted)
                } else {
                    // With no station, both the connector and the roaming flag are null; the
                    // helper's result is cast to a nullable connector.
                    val connector = station?.connectors?.let { connectors ->
                        ListUtils2.firstOrNull(connectors) as EVConnector?
                    }
                    function(
                        LocationSelected(
                            location,
                            connector,
                            station?.isRoaming
                        )
                    )
                }
                Unit
            }
            // Mode 23 checks only whether the station-info map is null, never its contents. A null
            // map logs and falls back to the captured see-more action; any map, even an empty one,
            // selects ShowStationInfo.
            23 -> {
                val map = first as Map<*, *>?
                val function = second as (Any?) -> Any?
                val seeMore = third as SeeMore
                if (map == null) {
                    AutoStartLogger.log("ConsumerModuleMapper: evRemoteStationInfo is null! Falling back to 'see more' action.")
                    function(seeMore)
                } else {
                    function(ShowStationInfo)
                }
                Unit
            }
            // Mode 24 is normally built by the secondary constructor, which puts the boolean state
            // first and the view model second.
            24 -> {
                val viewModel = second as TermsAndConditionsViewModel
                val state = first as State<Boolean>
                val visibleState = third as MutableState<Boolean>
                // The side effect is launched only when the state is false. The visible flag is
                // cleared in every case, whether or not anything was launched.
                if (!(state.value as Boolean)) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        ScheduleSideEffect(
                            viewModel,
                            true,
                            null,
                            4
                        ) as Function2<CoroutineScope, Continuation<Any?>, Any?>,
                        3
                    )
                }
                visibleState.value = false
                Unit
            }
            // Mode 25 calls the function once for each entry the list holds beyond the scene's
            // previous entries. A list of 5 with 3 previous entries calls it twice, and a count of
            // 0 or less calls it not at all.
            25 -> {
                val list = first as List<*>
                val scene = second as Scene<*>
                val function = third as () -> Any?
                val count = list.size - scene.previousEntries.size
                for (i in 0 until count) {
                    function()
                }
                Unit
            }
            // Modes 26 and 27 reach private certificate-pinning lambdas of the HTTP client; mode
            // 26 passes the pinner with a List and a String, and mode 27 passes it with the
            // handshake and the address.
            26 -> privateLambda(
                "okhttp3.CertificatePinner",
                "check\$lambda\$0",
                listOf("okhttp3.CertificatePinner", "java.util.List", "java.lang.String"),
                first as CertificatePinner, second as List<*>, third as String,
            )
            27 -> privateLambda(
                "okhttp3.internal.connection.ConnectPlan",
                "connectTls\$lambda\$0",
                listOf("okhttp3.CertificatePinner", "okhttp3.Handshake", "okhttp3.Address"),
                first as CertificatePinner, second as Handshake, third as Address,
            )
            // The map library's click-listener node factory; returns the node rather than Unit.
            28 -> privateLambda(
                "com.google.maps.android.compose.MapClickListenersKt",
                "MapClickListenerComposeNode\$lambda\$0\$0",
                listOf("com.google.maps.android.compose.MapApplier", "kotlin.jvm.functions.Function2", "java.lang.Object"),
                first, second as (Any?, Any?) -> Any?, third,
            )
            else -> {
                first as HomeAppSwitchViewModel
                val url = second as String
                val context = third as Context
                // The app-switch event is sent before the activity starts, so it is recorded even
                // when no app can handle the URL and startActivity throws.
                EventDispatcher.sendEvent(AnalyticsTracker.Event.appSwitch(AppStoreSwitch.INSTANCE))
                // Uri.parse does not validate its input, so a malformed string still yields a Uri
                // and any failure surfaces only when the activity starts.
                val uri = Uri.parse(url)
                context.startActivity(Intent("android.intent.action.VIEW", uri))
                Unit
            }
        }
    }

    /**
     * Runs a library's private static lambda body [name] on class [owner] by reflection; [types]
     * name its parameter classes (some are internal to the library).
     */
    private fun privateLambda(owner: String, name: String, types: List<String>, vararg args: Any?): Any? =
        Class.forName(owner).getDeclaredMethod(name, *types.map { Class.forName(it) }.toTypedArray())
            .apply { isAccessible = true }
            .invoke(null, *args)

    /**
     * Takes the view model first and the boolean state second, swaps them into the primary slots
     * and fixes mode 24, so the result is always the terms-and-conditions handler.
     */
    constructor(second: TermsAndConditionsViewModel, first: State<*>, third: MutableState<*>) : this(
        first,
        second,
        24,
        third,
    )
}

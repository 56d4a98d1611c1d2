/*
 * Wraps many unrelated actions behind one Function0, picking the action from an integer case
 * number fixed at construction. A caller supplies the case number plus a target and an argument,
 * and invoke casts both to whatever types that case expects before acting on them. A mismatched
 * type surfaces only when invoke runs, as a ClassCastException. Each call returns the case's
 * result, which may be Unit, a value or null, or else throws. No state is shared between cases
 * beyond the objects passed in, which cover receipt filtering and sharing, HTTP/2 listener calls,
 * Compose focus and sheet handling, browser intents, station, parking and onboarding callbacks,
 * and creating the main coroutine dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.addvehicle

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.receipts2.ReceiptSharePageViewModel
import app.receipts2.ReceiptListViewModel
import app.flow.FuelMicroOnboarding
import app.flow.LocationPermissionBase
import app.flow.WashMicroOnboarding
import app.compose.screens.VelteTecSubscriptionInfo
import app.compose.screens.ServiceDetailsViewModel
import products.ProductsNavigationStepViewModel
import app.station.StationDetailsViewModel
import vehicledetails.VehicleDetailsViewModel
import dialogs.DaldaTraItem
import dialogs.SoftKeyboardHider
import other.section.OtherSectionState
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.MissingMainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.profile.user.ui.UserBannerType
import shape.dk.okbil.pages.MainViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.frontpage.FrontPageViewModel
import torsaria.definitions.StationProductSelection

/**
 * Implementing Function0 lets an instance go wherever a no-argument lambda is expected; switch,
 * target and argument are read again on every invoke.
 */
@OptIn(ExperimentalMaterial3Api::class, InternalCoroutinesApi::class)
class SwitchAction(val switch: Int, val target: Any?, val argument: Any?) : Function0<Any?> {

    /**
     * Builds the case 27 action, with the factory as target and the factory list as argument.
     */
    internal constructor(
        factory: MainDispatcherFactory,
        factories: ArrayList<MainDispatcherFactory>,
        testFactory: TestMainDispatcherFactory,
    ) : this(27, factory, factories)

    override fun invoke(): Any? {
        // Any value outside 0 to 28, negatives included, falls to the final else branch.
        return when (switch) {
            // 0
            0 -> ((target as (vehicle: VehicleSelectInfo) -> Unit))(argument as VehicleSelectInfo)
            // 1
            1 -> {
                val list: List<receipt.filter.ReceiptFilter> = argument as List<receipt.filter.ReceiptFilter>
                val listViewModel: ReceiptListViewModel = target as ReceiptListViewModel
                // A non-empty filter list is applied; an empty list reloads the items unfiltered
                // instead.
                if (!list.isNullOrEmpty()) listViewModel.applyFilters(list) else listViewModel.reloadItems()
                Unit
            }

            // 2
            2 -> {
                val string: String = argument as String
                val pageViewModel: ReceiptSharePageViewModel = target as ReceiptSharePageViewModel
                // Clears the note, then sets loading only on items whose email equals the
                // argument: with items A and B and argument A, only A ends up loading.
                pageViewModel.note.set("")
                for (item in pageViewModel.items) {
                    (pageViewModel.cardItemState as SoftKeyboardHider?)?.hideSoftKeyboard(true)
                    item.loading.set(item.email == string)
                }
                // Runs once, after every loading flag in the loop has been set.
                ReceiptSharePageViewModel.updateSendState(pageViewModel)
                Unit
            }

            // 3
            3 -> {
                val list: List<DaldaTraItem> = argument as List<DaldaTraItem>
                // A null target counts as 0. Only a value above 0.2 yields the header state value
                // of the last item, so 0.3 with three items reads index 2. Exactly 0.2, a null
                // target or an empty list all yield null.
                val float: Float? = target as Float?
                if ((float ?: 0.0f) > 0.2f) list.getOrNull(list.size - 1)?.daldaTraHeaderStateFlow?.value else null
            }
            // 4
            4 -> {
                // The reader's onStream task: a listener failure is logged and the stream closed.
                val connection = target as Http2Connection
                val stream = argument as Http2Stream
                // Only IOException is caught; any other exception from the listener propagates out
                // of invoke.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.get().log("Http2Connection.Listener failure for ${connection.connectionName}", Platform.INFO, e)
                    // Closing with PROTOCOL_ERROR can throw IOException itself; that exception is
                    // swallowed, so the listener failure remains the one logged.
                    try { stream.close(ErrorCode.PROTOCOL_ERROR, e) } catch (_: IOException) {}
                }
            }
            // 5 
            5 -> {
                // The settings task: the listener gets the peer settings just applied.
                val connection = target as Http2Connection
                // The settings come wrapped in a Ref.ObjectRef, so the listener receives whatever
                // the ref holds when this runs, not when the action was built.
                connection.listener.onSettings(connection, (argument as Ref.ObjectRef<*>).element as Settings)
            }
            // 6
            6 -> (target as (receipt.filter.ReceiptFilter) -> Unit)(argument as receipt.filter.ReceiptFilter)
            // 7
            7 -> ((target as (UserBannerType) -> Unit))(argument as UserBannerType)
            // 8
            8 -> {
                val vehicleDetailsViewModel: VehicleDetailsViewModel =
                    target as VehicleDetailsViewModel
                val context: Context = argument as Context
                // The consent URL is read from string resources. No FLAG_ACTIVITY_NEW_TASK is
                // added here, so the context must be able to start activities itself, as an
                // Activity can.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                  Uri.parse(context.getString(dk.brarono.okbilistkit.R.string.consentdialog_url))
                ))
                Unit
            }
            // 9
            9 -> {
                val focusRequester: FocusRequester = target as FocusRequester
                val keyboardController: SoftwareKeyboardController? =
                    argument as SoftwareKeyboardController?
                focusRequester.requestFocus()
                // Focus is requested before the keyboard is shown; with a null controller, only
                // focus is requested.
                keyboardController?.show()
                Unit
            }
            // 10
            10 -> {
                val viewModel = target as StationDetailsViewModel
                val dismissAction: () -> Unit = argument as () -> Unit
                // setOnMapClicked is called inside a coroutine on the view model scope, so it may
                // run after invoke returns and is cancelled along with that scope.
                viewModel.viewModelScope.launch { viewModel.setOnMapClicked(dismissAction) }
                Unit
            }
            // 11
            11 -> {
                val scope = target as CoroutineScope
                val sheetState = argument as SheetState
                // hide suspends, so it is launched in the given scope and invoke returns without
                // waiting for the sheet to close.
                scope.launch { sheetState.hide() }
                Unit
            }
            // 12
            12 -> {
                val pageState: ServiceDetailsViewModel = target as ServiceDetailsViewModel
                val context: Context = argument as Context
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.fuelstation.example/account/login?r=/account&utm_source=app&utm_medium=referral&utm_content=app#/")
                )
                // FLAG_ACTIVITY_NEW_TASK lets the browser be started from a non-activity context
                // such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                Unit
            }
            // 13
            13 -> {
                val viewModel = target as (velteTecSubscriptionInfo: VelteTecSubscriptionInfo) -> Unit
                val washQuery: VelteTecSubscriptionInfo = argument as VelteTecSubscriptionInfo
                viewModel.invoke(washQuery)
                Unit
            }
            // 14
            14 -> {
                val newText: TextFieldValue = target as TextFieldValue
                val textFieldValueState: MutableState<TextFieldValue> =
                    argument as MutableState<TextFieldValue>
                // Writes only when selection or composition differ. A text change alone is
                // dropped: going from "ab" to "abc" with the cursor at 1 in both keeps the old
                // value.
                if (newText.selection != textFieldValueState.value.selection || newText.composition != textFieldValueState.value.composition) {
                    textFieldValueState.value = newText
                }
                Unit
            }
            // 15
            15 -> {
                val onFilterPickerClick = target as () -> Unit
                val isOptSelected = argument as MutableState<Boolean>
                if (isOptSelected.value) {
                    // The flag is cleared before the callback runs. A click while unselected does
                    // nothing, and a repeat invoke also does nothing until the flag is set again.
                    isOptSelected.value = false
                    onFilterPickerClick.invoke()
                }
                Unit
            }
            // 16
            16 -> {
                val mainViewModel: MainViewModel = target as MainViewModel
                val modifiedStationInfo: StationInformationTransitioner =
                    argument as StationInformationTransitioner
                // Whatever createMultipleStationSelectionComponent returns becomes the result of
                // invoke.
                mainViewModel.createMultipleStationSelectionComponent(modifiedStationInfo)
            }
            // 17
            17 -> {
                val viewModel: EVRoamingTeldeTraViewModel =
                    target as EVRoamingTeldeTraViewModel
                val isLoading = argument as ObservableBoolean
                viewModel.finishTransaction(isLoading)
            }
            // 18
            18 -> {
                val viewModel: EVChargingStationViewModel = target as EVChargingStationViewModel
                val context = argument as Context
                viewModel.stationDetailsState.findWayButtonClicked(context)
            }
            // 19
            19 -> {
                val viewModel: RoamingChargingStationViewModel =
                    target as RoamingChargingStationViewModel
                val context = argument as Context
                // Works like case 18, but reaches the button handler through
                // stationDetailsComposeStateImpl of the roaming view model.
                viewModel.stationDetailsComposeStateImpl.findWayButtonClicked(context)
            }
            // 20
            20 -> {
                // Cases 20, 21, 25 and 28 only forward the argument to the callback in target and
                // return Unit.
                val onParkingAreaPolygonSelected = target as (ParkingAreaPolygon) -> Unit
                val parkingAreaPolygon = argument as ParkingAreaPolygon
                onParkingAreaPolygonSelected.invoke(parkingAreaPolygon)
                Unit
            }
            // 21
            21 -> {
                val relayCallback: (ParkingAreaProtocol) -> Unit = target as (ParkingAreaProtocol) -> Unit
                val parkingArea: ParkingAreaProtocol = argument as ParkingAreaProtocol
                relayCallback.invoke(parkingArea)
                Unit
            }
            // 22
            22 -> {
                // Cases 22 to 24 take the onboarding object from target and the front page view
                // model from argument, the reverse of most cases; the handler's result is
                // returned.
                val onboarding: FuelMicroOnboarding = target as FuelMicroOnboarding
                (argument as FrontPageViewModel).handleFuelOnboardingAction(onboarding)
            }
            // 23
            23 -> {
                val onboarding: WashMicroOnboarding = target as WashMicroOnboarding
                (argument as FrontPageViewModel).handleWashOnboardingAction(onboarding)
            }
            // 24
            24 -> {
                val micro: LocationPermissionBase = target as LocationPermissionBase
                (argument as FrontPageViewModel).handleEvOnboardingAction(micro)
            }
            // 25
            25 -> {
                val onStationSelected = target as (EVChargingStation) -> Unit
                val evStation: EVChargingStation = argument as EVChargingStation
                onStationSelected.invoke(evStation)
                Unit
            }
            // 26
            26 -> {
                // The argument is cast before the target, so a wrong argument type fails first.
                val otherSectionState = argument as OtherSectionState
                (target as (OtherSectionState) -> Unit)(otherSectionState)
            }
            // 27
            27 -> {
                val factory: MainDispatcherFactory = target as MainDispatcherFactory
                val factories: ArrayList<MainDispatcherFactory> = argument as ArrayList<MainDispatcherFactory>

                val dispatcher: MainCoroutineDispatcher = try {
                    // Any throwable from creating the dispatcher is rethrown as
                    // IllegalStateException, with the original as its cause.
                    factory.createDispatcher(factories)
                } catch (e: Throwable) {
                    throw IllegalStateException(
                      "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain()."
                        , e)
                }
                // A dispatcher whose immediate form is not MissingMainCoroutineDispatcher is
                // usable and is returned directly from invoke.
                if (dispatcher.immediate !is MissingMainCoroutineDispatcher) {
                    return dispatcher
                }

                val failure = runCatching {
                    // This dispatch is attempted only to capture the exception it raises, which
                    // becomes the cause below; if dispatch does not throw, the cause is null.
                    dispatcher.dispatch(dispatcher, androidx.camera.core.processing.g(5))
                }.exceptionOrNull()
                throw IllegalStateException(
                  "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain()."
                    , failure)
            }
            // 28
            28 -> {
                val block = target as (autoCompleteSearchFilter: AutoCompleteSearchFilter) -> Unit
                val filter = argument as AutoCompleteSearchFilter
                block.invoke(filter)
                Unit
            }
            // 29
            else -> {
                val productsNavigationStepViewModel: ProductsNavigationStepViewModel =
                    target as ProductsNavigationStepViewModel
                val productSelection: StationProductSelection = argument as StationProductSelection
                // When productPromise is null, the selection is dropped without error.
                productsNavigationStepViewModel.productPromise?.returnValue(productSelection)
                Unit
            }
        }
    }
}

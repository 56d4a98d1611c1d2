/*
 * Runs one of twelve unrelated actions when called with no arguments, chosen by caseId. Each
 * branch first casts the three stored values, receiver, argument and extra, to the types that
 * branch expects. So what each value means depends on caseId, and a value of the wrong type fails
 * only when the thunk is invoked, not when it is built. Several branches launch coroutines and
 * return at once without waiting for them. Case 3 returns a map marker descriptor, and the last
 * branch registers a promise under a key.
 */
package shape.dk.okbil.pages.bottom_navigation

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cameraparking.CameraParkingData
import app.parking4.ParkingPurchaseFlowProvider
import app.parking4.ParkingSessionLaunchLambda
import app.charging.ConnectorOverviewViewModel
import app.charging.RennoFenChargingPresenter
import app.charging.TransactionSelectionCoroutine
import app.charging.schedule.RennoFenChargingLambda
import app.consumption.action.DialogHidden
import app.consumption.action.ShowPeriodPickerDialog
import app.consumption.action.UpdatePeriodState
import consumption.overview.ConsumptionPeriodBuilder
import dk.brarono.componentkit3.Promise
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.sharedapplication.pushNotification.cameraparking.CameraParkingNotificationCategory
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.parking.search.EVSearchViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging2.Logger2.AutoStartLogger
import parking.purchase.ParkingPurchaseFlowComponent
import parking.purchase.ResumeParkingActionContinuation
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsSelectedDelegate
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.utilities.makeParkingMarkerBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ParkingActiveTransactionCardStateImp
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import app.action.ActiveServices
import app.action.EventDispatcher
import app.action.ParkingStation
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.common.StateHolder
import app.common.ValueState
import app.payment.coroutines.MultiStepSuspendLambda
import app.compose.lambdas.SwipeButtonStates.Disabled
import app.compose.lambdas.SwipeButtonStates as Enabled
import torsaria.definitions.ParkingAction

/** Shared no-argument callback; [caseId] selects which action runs with the captured values. */
public class MultiCaseThunk(
    val receiver: Any?,
    val argument: Any?,
    val caseId: Int,
    val extra: Any?,
) : Function0<Any?> {
    public override operator fun invoke(): Any? {
        return when (caseId) {
            // Case 0 passes the receiver function and both menu items on to bottomNavigationItem
            // and returns whatever that gives back.
            0 -> bottomNavigationItem(
                receiver as Function2<Any?, Any?, Any?>,
                argument as BottomNavigationMenuItem,
                extra as BottomNavigationMenuItem,
            )

            // A favourite location's row on the map list: the delegate hears of the selection
            // before the card is hidden.
            1 -> {
                (receiver as FavouriteLocationsSelectedDelegate).selectedFavoriteLocation(argument as FavoriteLocation)
                (extra as FavouriteLocationMapViewModel).isCardVisible.set(false)
            }

            // The drive screen's vehicle menu item: the menu closes before the choice is reported.
            2 -> {
                (extra as MutableState<Any?>).value = false
                (receiver as Function1<Any?, Unit>)(argument as Vehicle)
            }

            // Case 3 asks the generator for this area's bitmap at this zoom level and wraps it as
            // a map marker descriptor, which becomes the return value.
            3 -> BitmapDescriptorFactory.fromBitmap(makeParkingMarkerBitmap(
                receiver as ParkingAreaMarkerGenerator,
                argument as ParkingAreaProtocol,
                extra as MapZoomLevel,
            ))

            4 -> {
                // In case 4 the selected connector is looked up twice: once to start charging, and
                // again to set the button. The button therefore reflects whatever selection exists
                // at the second check.
                val viewModel = receiver as ConnectorOverviewViewModel
                val context = argument as Context
                val buttonState = extra as MutableState<Any?>
                val selection = viewModel.findSelectedConnector()
                if (selection != null) {
                    val charger = selection.charger
                    val connector = selection.connector
                    AutoStartLogger.verbose("[RennoFenChargingFlow] starting Charge, can start charge: " + connector.canStartCharging)
                    // launch does not wait for the charge to finish, so the button state set below
                    // does not depend on the charge's outcome.
                    viewModel.viewModelScope.launch {
                        RennoFenChargingLambda(viewModel, connector, charger, context).invokeSuspend(this)
                    }
                }
                if (viewModel.findSelectedConnector() != null) {
                    buttonState.value = Enabled
                } else {
                    buttonState.value = Disabled
                }
                Unit
            }

            5 -> {
                val scope = receiver as CoroutineScope
                val sheetState = argument as SheetState
                val viewModel = extra as EVSearchViewModel
                // Case 5 launches the sheet step in the caller's scope with the sheet state and
                // view model, then returns Unit at once.
                scope.launch {
                    MultiStepSuspendLambda(
                        sheetState,
                        viewModel,
                        null,
                        22,
                    ).invoke(this)
                }
                Unit
            }

            // The active parking card's click: the front page event, then the card's OnClick action.
            6 -> {
                val imp = receiver as ParkingActiveTransactionCardStateImp
                // The event names the card's stationId as the active parking service.
                EventDispatcher.instance.sendEvent(
                    AnalyticsTracker.Event.frontPage(ActiveServices(ParkingStation(imp.stationId)))
                )
                (argument as ActiveTransactionCardActions).onAction(ActiveTransactionCardAction.OnClick(imp, extra as Context))
            }

            7 -> {
                val scope = receiver as CoroutineScope
                val presenter = argument as RennoFenChargingPresenter
                val station = extra as RennoFenStation
                // Case 7 launches the transaction selection for the given station with the
                // presenter in the caller's scope and returns without waiting.
                scope.launch {
                    TransactionSelectionCoroutine(
                        1,
                        presenter,
                        station,
                    ).run()
                }
                Unit
            }

            8 -> {
                val parkingData = receiver as CameraParkingData
                val provider = argument as ParkingPurchaseFlowProvider
                val activity = extra as BaseActivity
                // In case 8 the whole parking data is logged first. Any session work then runs in
                // the provider's coroutine scope, not in the activity.
                AutoStartLogger.debug("Snackbar clicked for camera parking data: " + parkingData)
                val scope = provider.coroutineScope
                // Only PARKING_ENDED and PARKING_STARTED open a session, each passing a different
                // case value to ParkingSessionLaunchLambda. A null category or PARKING_ERROR does
                // nothing.
                when (parkingData.category) {
                    null -> {
                    }
                    CameraParkingNotificationCategory.PARKING_ENDED -> scope.launch {
                        ParkingSessionLaunchLambda(parkingData, provider, activity, 0)()
                    }
                    CameraParkingNotificationCategory.PARKING_STARTED -> scope.launch {
                        ParkingSessionLaunchLambda(parkingData, provider, activity, 1)()
                    }
                    CameraParkingNotificationCategory.PARKING_ERROR -> {
                    }
                }
                Unit
            }

            9 -> {
                val component = receiver as ParkingPurchaseFlowComponent
                val parkingToken = argument as String
                val parsedAction = extra as ParkingAction
                // Case 9 looks up the session for the token and registers a continuation that
                // resumes the parsed action with the session value on the component's dispatcher.
                // It returns Unit before that value is delivered.
                component.parkingSessionsComponent.parkingSessionWithToken(parkingToken).onValue(
                    ResumeParkingActionContinuation(component, parsedAction)::invoke,
                    component.dispatcher,
                )
                Unit
            }

            10 -> {
                val selectedPeriodState = receiver as AppSheetPeriod
                // In case 10 the sheet's choice is kept in a Ref so the sheet can replace it. Its
                // element is read when save is pressed, so the latest pick is what gets compared.
                val sheetSelectedPeriodRef = argument as Ref.ObjectRef<AppSheetPeriod>
                val onAction = extra as Function1<Any?, Unit>
                AutoStartLogger.verbose("[COV-Period-dialog] pressed save")
                val sheetSelectedPeriod = sheetSelectedPeriodRef.element
                // A pick equal to a freshly built default week counts as no choice, and it is
                // logged as isPeriodValid=false.
                val isDefaultPeriod = sheetSelectedPeriod == ConsumptionPeriodBuilder().defaultWeek
                AutoStartLogger.verbose("[COV-Period-dialog] isPeriodValid=" + !isDefaultPeriod)
                AutoStartLogger.verbose("[COV-Period-dialog] selectedPeriodState=" + selectedPeriodState)
                AutoStartLogger.verbose("[COV-Period-dialog] sheetSelectedPeriod=" + sheetSelectedPeriod)
                // Save only acts when the pick differs from the current period and is not the
                // default week. Picking the current period again sends nothing.
                if (selectedPeriodState != sheetSelectedPeriod && !isDefaultPeriod) {
                    // The dialog is hidden first, and the new period is sent after that.
                    onAction.invoke(ShowPeriodPickerDialog(DialogHidden))
                    onAction.invoke(UpdatePeriodState(sheetSelectedPeriod))
                }
                Unit
            }

            else -> {
                val holder = receiver as StateHolder<*>
                val promise = argument as Promise<Any?, Throwable, Any?>
                val key = extra
                // In the last branch the promise is stored in the holder's cache under extra while
                // the holder's lock is held.
                synchronized(holder.lock) {
                    holder.cache.put(key, promise)
                }
                // State is read after the lock is released. If it already holds a value, the newly
                // registered promise is notified with that value right away.
                val state = holder.getState()
                if (state is ValueState) {
                    promise.notify(state.value)
                }
                Unit
            }
        }
    }
}

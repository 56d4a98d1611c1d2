/*
 * Routes a car-screen click to one of many targets, chosen by an integer index fixed at
 * construction. Each case casts the stored target to the type that case expects, then finishes it
 * or invokes it. Case 18 holds the real logic. It checks the connector detail screen's button
 * state and shows the unavailable event, or it reads the charger view model's state and starts or
 * stops charging on the view model's coroutine scope. Index 19 and every index not covered by a
 * case invoke the target as a WashFlowAction.
 */
package app.car;

import androidx.car.app.model.OnClickListener;

import app.carplay.evcharging.StationDetailsLambda;
import app.calsalio.SuspendDispatchLambda;
import app.dispatch6.DispatchTask;
import app.evcharging.map.ChargingActions;
import app.flow2.ChargerViewModel;
import app.flow2.ConnectorDetailScreen;
import app.flow2.ReadyState;
import app.flow2.StateBase;
import app.login.ActionFunctionReference;
import app.logging2.Logger2;
import app.payment.coroutines.MultiStepSuspendLambda;
import app.charging.status.AutoDetailsAvailable;
import app.charging.status.AutoDetailsCharging;
import app.charging.status.AutoDetailsPending;
import app.charging.status.AutoDetailsUnavailable;
import app.auto.error.ResultEvent;
import app.screens.UnavailableEvent;
import app.ui.compose4.ActionDispatcher;
import app.widget.screen.ScreenFinisher;
import app.wash.WashFlowAction;
import widgets.pickers.ActionRunner;
import dk.brarono.evcharging.home.entities.RennoFenConnector;
import ev.car.ConfirmationLambda;
import ev.car.EvChargingErrorScreen;
import com.google.android.gms.internal.mlkit_vision_barcode.tb_2;
import kotlinx.coroutines.CoroutineScope;
import hz.i0_2;
import kz.r1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"ImplicitArrayToString", "unused"})
public final class ClickHandler implements OnClickListener {
	// Object the click acts on; its runtime type must match the cast in the case for index, or
	// onClick throws ClassCastException.
	public final Object target;
	// Selects the case in onClick; values 0 to 19 have their own case, and any other value,
	// negatives included, reaches default.
	public final int index;

	public ClickHandler(Object screen, int index) {
		this.index = index;
		this.target = screen;
	}

	@Override
	public final void onClick() {
		Object results = this.target;
		switch (this.index) {
			case 0:
				PriceConstraint priceConstraint = (PriceConstraint) results;
				// Calling getClass on dismissAction throws NullPointerException when it is null,
				// so finish is never reached in that case.
				priceConstraint.dismissAction.getClass();
				priceConstraint.finish();
				return;
			case 1:
				((ConfirmationLambda) results).invoke();
				return;
			case 2:
				((ConfirmationLambda) results).invoke();
				return;
			case 3:
				((EvChargingErrorScreen) results).finish();
				return;
			case 4:
				((StationDetailsLambda) results).invoke();
				return;
			case 5:
				((ActionRunner) results).invoke();
				return;
			case 6:
				((DispatchTask) results).invoke();
				return;
			case 7:
				((ActionRunner) results).invoke();
				return;
			case 8:
				((ChargingActions) results).invoke();
				return;
			case 9:
				((ChargingActions) results).invoke();
				return;
			case 10:
				((ChargingActions) results).invoke();
				return;
			case 11:
				((ChargingActions) results).invoke();
				return;
			case 12:
				((ChargingActions) results).invoke();
				return;
			case 13:
				((ActionFunctionReference) results).invoke();
				return;
			case 14:
				((ScreenFinisher) results).invoke();
				return;
			case 15:
				((ScreenFinisher) results).invoke();
				return;
			case 16:
				((ActionDispatcher) results).invoke();
				return;
			case 17:
				((ResultEvent) results).finish();
				return;
			case 18:
				ConnectorDetailScreen connectorDetailScreen = (ConnectorDetailScreen) results;
				Logger2.AutoStartLogger.debug("[ANDROID_AUTO] - DetailsScreen - onButtonClick() invoked");
				// Reads the screen's current UI state; only a ReadyState carries a button state,
				// so any other state leaves screenReadyState null.
				StateBase screenState = connectorDetailScreen.uiState.a.getValue();
				ReadyState screenReadyState;
				if (screenState instanceof ReadyState) {
					screenReadyState = (ReadyState) screenState;
				} else {
					screenReadyState = null;
				}
				// Without a ready state the button counts as pending
				if ((screenReadyState != null ? screenReadyState.getButtonState() : AutoDetailsPending.instance).equals(AutoDetailsUnavailable.instance)) {
					connectorDetailScreen.navigationManager.invoke(UnavailableEvent.instance);
					return;
				}
				ChargerViewModel chargerViewModel = connectorDetailScreen.viewModelLazy.getValue();
				// The start or stop decision rests on this second read of the view model's state,
				// not on the screen state checked above.
				r1_2 chargerState = new r1_2(chargerViewModel.getState());
				CoroutineScope scope = chargerViewModel.getScope();
				StateBase currentState = (StateBase) chargerState.a.getValue();
				if (currentState instanceof ReadyState) {
					ReadyState readyState = (ReadyState) currentState;
					// CollectionsKt.first throws NoSuchElementException if the charger has no
					// connectors.
					RennoFenConnector connector = kotlin.collections.CollectionsKt.first(readyState.getCharger().getConnectors());
					tb_2 buttonState = readyState.getButtonState();
					// Available starts charging with the first connector, and Charging stops it;
					// any other button state, such as pending, does nothing.
					if (buttonState.equals(AutoDetailsAvailable.instance)) {
						Logger2.AutoStartLogger.debug("[ANDROID_AUTO] - DetailsScreenPresenter - startCharger() invoked");
						i0_2.s(scope, null, null, new SuspendDispatchLambda(chargerViewModel, readyState, connector, null, 7), 3);
					} else if (buttonState.equals(AutoDetailsCharging.instance)) {
						Logger2.AutoStartLogger.debug("[ANDROID_AUTO] - DetailsScreenPresenter - stopCharger()");
						String name = chargerViewModel.getName();
						// Stopping needs the view model's name; without one, a refresh request is
						// emitted instead and the result of tryEmit is not checked.
						if (name != null) {
							i0_2.s(scope, null, null, (Function2) new MultiStepSuspendLambda(chargerViewModel, name, null, 18), 3);
							return;
						}
						chargerViewModel.getRefreshRequests().tryEmit(Unit.INSTANCE);
						return;
					}
				}
				return;
			case 19:
				((WashFlowAction) results).invoke();
				return;
			default:
				((WashFlowAction) results).invoke();
				return;
		}
	}
}

/*
 * Maps an integer id, fixed at construction, to one navigation, onboarding or dialog event and
 * delivers it through a callback when invoked with no arguments. Most ids pass a shared INSTANCE
 * object or a freshly built action to the callback; ids 15 to 24 instead hand the callback to
 * helper functions from the front-page and micro-onboarding screens and return whatever those
 * return. Since the id is only read in invoke, an instance always produces the same outcome, so
 * distinct events need distinct instances.
 */
package dk.brarono.evcharging.onboarding.navigation;

import app.evcharging.navigation.BrareRix;
import app.evcharging.navigation.Home;
import app.evcharging.navigation.TransactionHistory;
import app.evcharging.navigation.Settings;
import onboarding.OnboardingSkipAction;
import onboarding.OnboardingWelcomeAction;
import app.consumption.action.DialogHidden;
import app.consumption.action.DialogShown;
import consumption.DismissDialogAction;
import app.consumption.action.ShowPeriodPickerDialog;
import app.consumption.action.UpdateSheetSettingsSelectorDialog;
import app.consumption.action.UpdateVariantsDialogState;
import app.evcharging.navigation.GoBack;
import flow.FlowCloseAction;
import app.state3.DataActionUnit;
import state.StateClearAction;
import app.evcharging.navigation.ResetDestinations;
import dk.brarono.profile.user.homecharger.MarketingPanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.frontpage.FrontPageBusinessScreenKt;
import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;
import shape.dk.okbil.pages.microonboarding.navigation.MicroOnboardingFlowNavHostKt;

/**
 * Forwards a fixed event, chosen by {@code actionId}, to the callback.
 */
public final class OnboardingNavigationAction implements Function0 {
	public final int actionId;
	public final Function1 callback;

	/**
	 * The callback comes first in the parameter list even though the id is stored first, so
	 * callers must pass the callback before the id.
	 */
	public OnboardingNavigationAction(Function1 callback1, int actionId) {
		this.actionId = actionId;
		this.callback = callback1;
	}

	/**
	 * Cases that call the callback themselves do so exactly once and return Unit; cases 15 to 24
	 * return their helper's result, which may differ from Unit.
	 */
	@Override
	public final Object invoke() {
		// Ids 4 and 8 both emit TransactionHistory. Ids 5 and 11 both emit a
		// BrareRix destination with a null identifier.
		switch (actionId) {
			case 0:
				callback.invoke(OnboardingSkipAction.INSTANCE);
				return Unit.INSTANCE;
			case 1:
				callback.invoke(OnboardingWelcomeAction.INSTANCE);
				return Unit.INSTANCE;
			case 2:
				callback.invoke(MarketingPanelState.INSTANCE);
				return Unit.INSTANCE;
			case 3:
				// Passes an empty String rather than an action object, so the callback must accept
				// plain strings as well.
				callback.invoke("");
				return Unit.INSTANCE;
			case 4:
				callback.invoke(TransactionHistory.INSTANCE);
				return Unit.INSTANCE;
			case 5:
				// Builds a new BrareRix on every call, unlike the shared INSTANCE objects used
				// elsewhere.
				callback.invoke(new BrareRix(null));
				return Unit.INSTANCE;
			case 6:
				callback.invoke(FlowCloseAction.INSTANCE);
				return Unit.INSTANCE;
			case 7:
				callback.invoke(GoBack.INSTANCE);
				return Unit.INSTANCE;
			case 8:
				callback.invoke(TransactionHistory.INSTANCE);
				return Unit.INSTANCE;
			case 9:
				callback.invoke(Home.INSTANCE);
				return Unit.INSTANCE;
			case 10:
				callback.invoke(Settings.INSTANCE);
				return Unit.INSTANCE;
			case 11:
				callback.invoke(new BrareRix(null));
				return Unit.INSTANCE;
			case 12:
				callback.invoke(ResetDestinations.INSTANCE);
				return Unit.INSTANCE;
			case 13:
				callback.invoke(DataActionUnit.INSTANCE);
				return Unit.INSTANCE;
			case 14:
				callback.invoke(StateClearAction.INSTANCE);
				return Unit.INSTANCE;
			case 15:
				// From here to case 24 the callback is handed to a screen helper rather than
				// invoked here; whether and how it gets called is up to that helper.
				return FrontPageBusinessScreenKt.onFirstBusinessAction(callback);
			case 16:
				return FrontPageBusinessScreenKt.onSecondBusinessAction(callback);
			case 17:
				return FrontPageBusinessScreenKt.onThirdBusinessAction(callback);
			case 18:
				return FrontPageScreenKt.onFirstFrontPageAction(callback);
			case 19:
				return FrontPageScreenKt.onSecondFrontPageAction(callback);
			case 20:
				return FrontPageScreenKt.onThirdFrontPageAction(callback);
			case 21:
				return MicroOnboardingFlowNavHostKt.onFirstMicroOnboardingAction(callback);
			case 22:
				return MicroOnboardingFlowNavHostKt.onSecondMicroOnboardingAction(callback);
			case 23:
				return MicroOnboardingFlowNavHostKt.onThirdMicroOnboardingAction(callback);
			case 24:
				return MicroOnboardingFlowNavHostKt.onFourthMicroOnboardingAction(callback);
			case 25:
				// Cases 25, 26 and 28 wrap DialogShown in a new dialog action on each call; only
				// the default case uses DialogHidden.
				callback.invoke(new UpdateSheetSettingsSelectorDialog(DialogShown.INSTANCE));
				return Unit.INSTANCE;
			case 26:
				callback.invoke(new ShowPeriodPickerDialog(DialogShown.INSTANCE));
				return Unit.INSTANCE;
			case 27:
				// Unlike its neighbours, case 27 sends a shared dismissal object that carries no
				// dialog state.
				callback.invoke(DismissDialogAction.INSTANCE);
				return Unit.INSTANCE;
			case 28:
				callback.invoke(new UpdateVariantsDialogState(DialogShown.INSTANCE));
				return Unit.INSTANCE;
			// Any id outside 0 to 28, including negatives, opens the period picker with
			// the picker state DialogHidden.
			default:
				callback.invoke(new ShowPeriodPickerDialog(DialogHidden.INSTANCE));
				return Unit.INSTANCE;
		}
	}
}

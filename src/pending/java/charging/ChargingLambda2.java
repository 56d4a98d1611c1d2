/*
 * Provides two no-argument actions for an EvChargingScreen, chosen by variant. Variant 0 builds a
 * TeldeTraPresenter. Any other variant reports a dismissal to the screen.
 */
package charging;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.di2.ComponentHolderAdapter;

import ev.car.EvChargingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import torsaria.definitions.ev.EVChargingTransaction;
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent;

public final class ChargingLambda2 implements Function0 {
    public final int variant;
    public final EvChargingScreen screen;

    public ChargingLambda2(EvChargingScreen evChargingScreen, int i) {
        this.variant = i;
        this.screen = evChargingScreen;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Builds the progress presenter from the screen's dependency graph
                    EvChargingScreen evChargingScreen = this.screen;
                    // presenterFactory must be both a PresenterFactory and a
                    // ComponentHolderAdapter, or one of the casts throws ClassCastException.
                    PresenterFactory presenterFactory = (PresenterFactory) evChargingScreen.presenterFactory;
                    // The lifecycle scope cancels its coroutines when the screen is destroyed, so
                    // the presenter's work is tied to the screen's lifecycle.
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(evChargingScreen);
                    // The screen's target must be an EVChargingTransaction, or the cast throws.
                    EVChargingTransaction target = (EVChargingTransaction) evChargingScreen.target;
                    ComponentHolderAdapter holder = (ComponentHolderAdapter) presenterFactory;
                    // The factory is pulled from the app component's provider each time variant 0
                    // runs.
                    return new TeldeTraPresenter(lifecycleScope, target,
                            (TeldeTraComponent.Factory) holder.component.appComponent.teldeTraComponentFactoryProvider.get());
                }
            default:
                // Dismissal is reported as an event and returns Unit, not a presenter.
                this.screen.onEvent(DismissedResult.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}

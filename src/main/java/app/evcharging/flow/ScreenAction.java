package app.evcharging.flow;

import androidx.car.app.ScreenManager;

import app.auto.error.ResultEvent;
import app.auto.error.SolveFenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
    public final int variant;
    public final EvChargingCarCoordinator screenState;

    /**
     * The variant is fixed at construction, so each invoke on one instance repeats the same
     * navigation step.
     */
    public ScreenAction(EvChargingCarCoordinator evChargingCarCoordinator, int i) {
        this.variant = i;
        this.screenState = evChargingCarCoordinator;
    }

    @Override
    public final Object invoke() {
        // 0 opens the error screen, anything else goes back.
        switch (this.variant) {
            case 0:
                // Each call pushes a new error screen instance, so repeated invokes stack several
                // screens.
                this.screenState.getScreenManager().push(new ResultEvent(this.screenState.getCarContext(), SolveFenState.INSTANCE));
                return Unit.INSTANCE;
            default:
                ScreenManager screenManager = this.screenState.getScreenManager();
                screenManager.pop();
                return Unit.INSTANCE;
        }
    }
}

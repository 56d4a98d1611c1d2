package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.databinding.ObservableBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopoverCallback implements Function0 {
    public final int variant;
    public final Object receiver;

    public PopoverCallback(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    /**
     * The variant fixes the receiver's type. 0 expects a Function0, 1 an
     * EVTeldeTraViewModel, and any other value an ObservableBoolean. A mismatch throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                EVChargingConnectorsFilteredCellKt.invokeViewAllClick((Function0) this.receiver);
                return Unit.INSTANCE;
            case 1:
                EVTeldeTraViewModel.onFaqButtonPressed((EVTeldeTraViewModel) this.receiver);
                return Unit.INSTANCE;
            default:
                EVTeldeTraViewModel.hideCardVisibility((ObservableBoolean) this.receiver);
                return Unit.INSTANCE;
        }
    }
}

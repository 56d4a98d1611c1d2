package app.compose6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle;

/**
 * Restart lambda: captures every vehicleListItem argument so the item can be recomposed with the
 * same inputs.
 */
public final class VehicleContentLambda implements Function2 {
    public final OKCardVehicleProviderVehicle vehicle;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean isLast;
    public final int changed;
    public final int defaults;

    public VehicleContentLambda(OKCardVehicleProviderVehicle vehicle, boolean isSelected, boolean isEnabled, Function0 onClick, Modifier modifier, boolean isLast, int changed, int defaults) {
        this.vehicle = vehicle;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.isLast = isLast;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The flags argument is unboxed only for its cast. A non-Integer throws
        // ClassCastException, and null throws NullPointerException.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // OR-ing 1 sets the lowest changed bit before updateChangedFlags adjusts it; for example
        // changed 6 becomes 7.
        int updateChangedFlags =
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

        // defaults is passed through unchanged. Argument order must match vehicleListItem's
        // parameters.
        SharedVehicleListViewKt.vehicleListItem(
                this.vehicle,
                this.isSelected,
                this.isEnabled,
                this.onClick,
                this.modifier,
                this.isLast,
                composer,
                updateChangedFlags,
                this.defaults
        );

        return Unit.INSTANCE;
    }
}

/*
 * Routes Compose restarts for several composables through one class. Each constructor fixes the
 * variant and stores two payload objects and a float. invoke then casts the payloads back and
 * calls the matching composable with the Composer it receives. The generic constructor takes the
 * variant from its caller, while the other two fix variants 2 and 1.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.popover.DaldaTraHeaderKt;
import app.popover.DaldaTraHeaderState;

import dk.brarono.evcharging.home.entities.VendorName;

import evcharging.home.ui.RennoFenSettingsScreenKt;

import kotlinx.collections.immutable.ImmutableList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart callback for four composables, chosen by variant: 0 is DraggingSectionHorizontal, 1
 * stepHorizontal, 2 DaldaTraHeader, and any other value defaultHeaderImage. $bars and $onSelect
 * are cast per variant, so they must match it or invoke throws ClassCastException. $$default
 * carries the changed flags.
 */
public final class ChartComposableLambda implements Function2 {
    /**
     * Changed flags from the caller; invoke sets bit 0 on them before passing them on.
     */
    public final int $$default;
    /**
     * First payload: an ImmutableList, List, DaldaTraHeaderState or VendorName for variants 0, 1,
     * 2 and the default branch.
     */
    public final Object $bars;
    /**
     * Second payload: a Function1, Function3 or Modifier depending on the variant.
     */
    public final Object $onSelect;
    public final int variant;
    /**
     * The float handed to every callee; for variant 1 it goes first, before the list.
     */
    public final float $textHeight;

    /**
     * Fixes variant 2, storing the state in $bars and the modifier in $onSelect.
     */
    public ChartComposableLambda(DaldaTraHeaderState daldaTraHeaderState, Modifier modifier, float textHeight, int changed) {
        this.variant = 2;
        this.$bars = daldaTraHeaderState;
        this.$onSelect = modifier;
        this.$textHeight = textHeight;
        this.$$default = changed;
    }

    /**
     * Accepts any variant without a check; values other than 0, 1 and 2 reach the default branch
     * and require a VendorName and a Modifier.
     */
    public ChartComposableLambda(Object bars, float textHeight, Object onSelect, int changed, int variant) {
        this.variant = variant;
        this.$bars = bars;
        this.$textHeight = textHeight;
        this.$onSelect = onSelect;
        this.$$default = changed;
    }

    /**
     * Fixes variant 1, storing the list in $bars and the Function3 in $onSelect.
     */
    public ChartComposableLambda(List list, float textHeight, Function3 function3, int changed) {
        this.variant = 1;
        this.$bars = list;
        this.$textHeight = textHeight;
        this.$onSelect = function3;
        this.$$default = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The payloads are cast before the Composer is read, so a mismatch throws before
                // anything is composed.
                ImmutableList chartItemList = (ImmutableList) this.$bars;
                Function1 function1 = (Function1) this.$onSelect;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float f = this.$textHeight;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                DraggingSectionHorizontal.DraggingSectionHorizontal(chartItemList, f, function1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.$bars;
                Function3 function3 = (Function3) this.$onSelect;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f2 = this.$textHeight;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                // stepHorizontal takes the float first, unlike the list-first order of the variant
                // 1 constructor.
                StepsHorizontalKt.stepHorizontal(f2, list, function3, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                DaldaTraHeaderState daldaTraHeaderState = (DaldaTraHeaderState) this.$bars;
                Modifier modifier = (Modifier) this.$onSelect;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                float f3 = this.$textHeight;
                DaldaTraHeaderKt.DaldaTraHeader(daldaTraHeaderState, modifier, f3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                VendorName vendorName = (VendorName) this.$bars;
                Modifier modifier2 = (Modifier) this.$onSelect;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f4 = this.$textHeight;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                // defaultHeaderImage takes textHeight before the modifier, the reverse of
                // DaldaTraHeader's order.
                RennoFenSettingsScreenKt.defaultHeaderImage(vendorName, f4, modifier2, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}

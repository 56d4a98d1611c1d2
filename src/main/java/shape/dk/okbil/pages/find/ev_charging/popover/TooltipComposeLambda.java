/*
 * Re-renders one of two tooltip composables for a given TooltipState2 when called with a Composer,
 * kind 0 picking the charging-restriction tooltip and any other kind the nearby-services tooltip.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.tooltip2.TooltipNearbyServicesKt;
import app.tooltip.TooltipState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipComposeLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final TooltipState2 tooltipState;

    /**
     * Arguments arrive as state, changed mask, kind; for example (state, 4, 0) renders the
     * restriction tooltip with mask 4 | 1 = 5, setting the force bit Compose reads.
     */
    public TooltipComposeLambda(TooltipState2 tooltipState2, int i, int i2) {
        this.kind = i2;
        this.tooltipState = tooltipState2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ((Number)obj2).intValue();
                EvChargingRestrictionToolTipKt.EvChargingRestrictionToolTip(this.tooltipState, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: 
        }
        ((Number)obj2).intValue();
        TooltipNearbyServicesKt.TooltipNearbyServices(this.tooltipState, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Works as a Compose restart lambda. When called with a Composer and a changed-flags value, it
 * calls one of two filter composables again with the captured connectors, callback and modifier.
 * switchId 0 selects MinConnectorFilterSection and any other value selects SliderFilter.
 */
package brameza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors;

import filter.SliderFilterKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrameZaLambda implements Function2 {
    public final Function1 onChange;
    public final BrameZaMinimumConnectors connectors;
    public final Modifier modifier;
    public final int changedFlags;
    public final int switchId;

    public BrameZaLambda(BrameZaMinimumConnectors connectors, Function1 onChange, Modifier modifier, int changedFlags, int switchId) {
        this.connectors = connectors;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.switchId = switchId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                BrameZaMinimumConnectors selected = this.connectors;
                Function1 function1 = this.onChange;
                Modifier modifier = this.modifier;
                // OR-ing with 1 sets the lowest bit before updateChangedFlags adjusts the value.
                // For example, changedFlags 6 becomes 7.
                int arg0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MinConnectorFilterSectionKtKt.MinConnectorFilterSection(selected, function1, modifier, composer, arg0);
                return Unit.INSTANCE;
            default:
                BrameZaMinimumConnectors selectedFilter = this.connectors;
                Function1 function12 = this.onChange;
                Modifier modifier2 = this.modifier;
                // The same flag adjustment as the first branch, so both composables receive the
                // captured flags with the lowest bit set.
                int arg02 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The modifier is the one captured, so no parameter takes its default (mask 0).
                SliderFilterKtKt.SliderFilter(selectedFilter, function12, modifier2, composer, arg02, 0);
                return Unit.INSTANCE;
        }
    }

}

/*
 * Holds the arguments of one Pill call and repeats it with the supplied composer. The changed
 * flags come from the stored flags word with the force bit set.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimeSelectorChartLambda implements Function2 {
    public final Date date;
    public final int selectedIndex;
    public final float barWidth;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    /**
     * Passed to Pill as an ordinary sixth argument, between onDismiss and modifier; it never goes
     * through updateChangedFlags.
     */
    public final int changedBits;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final Function1 onLabelClick;
    public final int flags;

    public TimeSelectorChartLambda(Date date, int selectedIndex, float barWidth, Function1 onSelect, Function0 onDismiss, int changedBits, Modifier modifier, Function1 onValueChange, Function1 onLabelClick, int flags) {
        this.date = date;
        this.selectedIndex = selectedIndex;
        this.barWidth = barWidth;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onLabelClick = onLabelClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments follow the constructor order exactly, with the composer and the updated flags
        // added last.
        PillKt.Pill(this.date, this.selectedIndex, this.barWidth, this.onSelect, this.onDismiss, this.changedBits, this.modifier, this.onValueChange, this.onLabelClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

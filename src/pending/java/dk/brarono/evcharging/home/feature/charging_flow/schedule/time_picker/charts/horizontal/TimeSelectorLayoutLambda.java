package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda for ChartLayout. It stores every layout slot so the whole layout can be called
 * again.
 */
public final class TimeSelectorLayoutLambda implements Function2 {
    public final Modifier modifier;
    public final float leftPadding;
    public final float rightPadding;
    public final int columns;
    public final int rows;
    public final Function3 leadingContent;
    public final Function3 trailingContent;
    public final Function2 headerContent;
    public final Function2 barContent;
    public final Function2 legendContent;
    public final Function2 labelContent;
    public final Function2 footerContent;
    public final Function2 emptyContent;
    public final int changed;
    public final int changed1;

    public TimeSelectorLayoutLambda(Modifier modifier, float leftPadding, float rightPadding, int columns, int rows, Function3 leadingContent, Function3 trailingContent, Function2 headerContent, Function2 barContent, Function2 legendContent, Function2 labelContent, Function2 footerContent, Function2 emptyContent, int changed, int changed1) {
        this.modifier = modifier;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.columns = columns;
        this.rows = rows;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.headerContent = headerContent;
        this.barContent = barContent;
        this.legendContent = legendContent;
        this.labelContent = labelContent;
        this.footerContent = footerContent;
        this.emptyContent = emptyContent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The first flags word is forced with bit 0. changed1 covers the later slots and is passed
        // without forcing.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        TimeSelectorPriceChartKt.ChartLayout(this.modifier, this.leftPadding, this.rightPadding, this.columns, this.rows, this.leadingContent, this.trailingContent, this.headerContent, this.barContent, this.legendContent, this.labelContent, this.footerContent, this.emptyContent, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin Function2 that calls one of two screen composables again with arguments captured at
 * construction. The constructor used fixes caseIndex: the first stores the schedule time-picker
 * arguments and sets 0, and the second stores service-detail arguments and sets 1. Both sets share
 * the same fields, so most fields are typed Object or Function, and invoke casts each one back to
 * the type its case expects. Because caseIndex and the stored values come from the same
 * constructor, every cast matches. changed gets its lowest bit set before updateChangedFlags,
 * while changed1 is passed through unchanged.
 */
package app.picker;

import android.widget.TimePicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chart.bar.BarData;
import app.chart.bar.ElectricityGraphData;
import kotlinx.collections.immutable.ImmutableList;
import app.compose.screens.ServiceDetailScreenKt;

import dk.brarono.sharedapplication.BuildFlavor;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimePickerScreenLambda implements Function2 {

    public final int caseIndex;

    /**
     * Shared slots: page holds a TimePickerPage in case 0 but a Function0 in case 1, and viewModel
     * holds a TimePickerViewModel in case 0 or a BuildFlavor in case 1.
     */
    public final Object data;
    public final Object graphData;
    public final Object barData;
    public final Object page;
    public final boolean show;
    public final Function1 onChange;
    public final Function onClick;
    public final Object timeListener;
    public final Function listener;
    public final Object viewModel;

    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * changed is OR-ed with 1 before updateChangedFlags, but changed1 goes in as is; for example,
     * changed 6 and changed1 6 reach the update as 7 and 6.
     */
    public final int changed;
    public final int changed1;

    public TimePickerScreenLambda(ImmutableList data, ElectricityGraphData graphData, BarData barData, TimePickerPage page, boolean show, Function1 onChange, Function1 onClick, TimePicker.OnTimeChangedListener timeListener, Function2 listener, TimePickerViewModel viewModel, Function0 onDismiss, Modifier modifier, int changed, int changed1) {
        caseIndex = 0;
        this.data = data;
        this.graphData = graphData;
        this.barData = barData;
        this.page = page;
        this.show = show;
        this.onChange = onChange;
        this.onClick = onClick;

        this.timeListener = timeListener;
        this.listener = listener;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Parameter order follows the argument order of ServiceDetailContent, so onChange and
     * onDismiss come before page here, unlike in the first constructor.
     */
    public TimePickerScreenLambda(Double data, List graphData, List barData, Function1 onChange, Function0 onDismiss, Function0 page, Function0 onClick, boolean show, Function0 timeListener, Function0 listener, BuildFlavor viewModel, Modifier modifier, int changed, int changed1) {
        caseIndex = 1;
        this.data = data;
        this.graphData = graphData;
        this.barData = barData;
        this.onChange = onChange;
        this.onDismiss = onDismiss;

        this.page = page;
        this.onClick = onClick;
        this.show = show;
        this.timeListener = timeListener;
        this.listener = listener;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object i1) {
        Composer composer1;

        int n;
        composer1 = (Composer) composer;
        ((Integer) i1).intValue();

        // caseIndex 0 selects ScheduleTimePickerContent. The default branch is reached only with
        // 1, because the constructors set no other value, and it selects ServiceDetailContent.
        switch(caseIndex) {
            case 0:
                n = changed1;
                // Each Object field is cast back to the parameter type the first constructor
                // stored it as; onClick, held as Function, is narrowed back to Function1.
                TimePickerKt.ScheduleTimePickerContent(
                        (ImmutableList) data,
                        (ElectricityGraphData) graphData,
                        (BarData) barData,
                        (TimePickerPage) page,
                        show,
                        onChange,
                        (Function1) onClick,
                        (TimePicker.OnTimeChangedListener) timeListener,
                        (Function2) listener,
                        (TimePickerViewModel) viewModel,
                        onDismiss,
                        modifier,
                        composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        RecomposeScopeImplKt.updateChangedFlags(n));

                return Unit.INSTANCE;

            default:
                n = changed1;
                {
                    // The casts mirror the second constructor's parameter types; show and modifier
                    // are used directly because they keep one type in both cases.
                    ServiceDetailScreenKt.ServiceDetailContent(
                            (Double) data,
                            (List) graphData,
                            (List) barData,
                            onChange,
                            onDismiss,
                            (Function0) page,
                            (Function0) onClick,
                            show,
                            (Function0) timeListener,
                            (Function0) listener,
                            (BuildFlavor) viewModel,
                            modifier,
                            composer1,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            RecomposeScopeImplKt.updateChangedFlags(n));

                    return Unit.INSTANCE;
                }
        }
    }
}

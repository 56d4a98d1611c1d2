/*
 * Replays one of four composable calls that each take twelve captured values, acting as a
 * Function2 over a Composer and an Integer. The constructor stores a leading content object,
 * eleven further arguments and two flag words, and invoke selects the body by switchIndex. Index 0
 * forwards everything raw to ComposableLambdaImpl.t and returns its result. Indices 1 and up cast
 * the stored values, call a screen-level composable with adjusted flags and return Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.ui2.UserScreenKt;
import app.compose.ui2.UserUiState;
import app.consumption4.PeriodPickHandler;
import app.consumption4.SheetResultUpdater;
import app.soltatro.VehicleDetailsScreen;

import calendar.model.MonthItem;
import calendar.model.WeekItem;
import calendar.model.YearItem;

import consumption.overview.selector.PeriodSelectorKt;

import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod;
import dk.brarono.okdevicekit.entities.Vehicle;
import dk.brarono.sharedapplication.BuildFlavor;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Runs one of several composable lambda bodies with twelve captured values, chosen by switchIndex.
public final class ScreenContentInvoker implements Function2 {
    public final int switchIndex;
    public final Object content;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    public final Object arg10;
    public final Object arg11;
    public final int changed;
    public final int changed1;

    /**
     * The body index comes last among the parameters while content comes first; obj2 to obj12 map
     * to arg1 to arg11 in order, and i and i2 become changed and changed1.
     */
    public ScreenContentInvoker(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, int i, int i2, int i3) {
        this.switchIndex = i3;
        this.content = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
        this.arg5 = obj6;
        this.arg6 = obj7;
        this.arg7 = obj8;
        this.arg8 = obj9;
        this.arg9 = obj10;
        this.arg10 = obj11;
        this.arg11 = obj12;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                // Here the flag words are passed exactly as stored, unlike the other cases, and
                // the second argument is unboxed for the call.
                return ComposableLambdaImpl.t((ComposableLambdaImpl) this.content, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                BrareRixAppSheetPeriod appSheetPeriod = (BrareRixAppSheetPeriod) this.content;
                SheetResultUpdater sheetResultUpdater = (SheetResultUpdater) this.arg1;
                SheetResultUpdater sheetResultUpdater2 = (SheetResultUpdater) this.arg2;
                PeriodPickHandler periodPickHandler = (PeriodPickHandler) this.arg3;
                PeriodPickHandler periodPickHandler2 = (PeriodPickHandler) this.arg4;
                WeekItem weekItem = (WeekItem) this.arg5;
                WeekItem weekItem2 = (WeekItem) this.arg6;
                MonthItem monthItem = (MonthItem) this.arg7;
                MonthItem monthItem2 = (MonthItem) this.arg8;
                YearItem yearItem = (YearItem) this.arg9;
                YearItem yearItem2 = (YearItem) this.arg10;
                Date date = (Date) this.arg11;
                ((Integer) obj2).intValue();
                // The unboxing just before this only requires the second argument to be a non-null
                // Integer; its value is not passed on. The first flag word gets its lowest bit set
                // before updateChangedFlags, so a stored 6 is sent as 7 and a stored 7 stays 7,
                // while the second word is converted without that bit.
                PeriodSelectorKt.BrareRixPeriodSelector(appSheetPeriod, sheetResultUpdater, sheetResultUpdater2, periodPickHandler, periodPickHandler2, weekItem, weekItem2, monthItem, monthItem2, yearItem, yearItem2, date, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // Arguments are cast inline in slot order, with content as the first Function0 and
                // arg1 as the Vehicle; the flags get the same adjustment as in case 1.
                VehicleDetailsScreen.VehicleDetailsContent((Function0) this.content, (Vehicle) this.arg1, (ScrollState) this.arg2, (BuildFlavor) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (List) this.arg7, (List) this.arg8, (Modifier) this.arg9, (Function1) this.arg10, (Function1) this.arg11, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Unit.INSTANCE;
            default:
                UserUiState userUiState = (UserUiState) this.content;
                Function1 function1 = (Function1) this.arg1;
                Function1 function12 = (Function1) this.arg2;
                Function1 function13 = (Function1) this.arg3;
                Function0 function0 = (Function0) this.arg4;
                Function0 function02 = (Function0) this.arg5;
                Function1 function14 = (Function1) this.arg6;
                Function1 function15 = (Function1) this.arg7;
                Function1 function16 = (Function1) this.arg8;
                LazyListState lazyListState = (LazyListState) this.arg9;
                BuildFlavor buildFlavor = (BuildFlavor) this.arg10;
                Modifier modifier = (Modifier) this.arg11;
                ((Integer) obj2).intValue();
                // The default body covers every index other than 0, 1 and 2, negatives included,
                // and calls BottomSheetContent with the twelve cast values and the same flag
                // adjustment.
                UserScreenKt.BottomSheetContent(userUiState, function1, function12, function13, function0, function02, function14, function15, function16, lazyListState, buildFlavor, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Unit.INSTANCE;
        }
    }
}

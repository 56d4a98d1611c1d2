/*
 * Carries three captured values and a flags integer so that one of thirty calls taking a Composer
 * can be made later. The int a picks the case in invoke, c, d and e hold the values, and b holds
 * the flags kept from where the object was built. Each constructor writes c, d and e in its own
 * order, so the slots a case reads must match the constructor used for its kind. Invoke receives
 * the Composer and a boxed int; cases either pass both ints through and return the callee's
 * result, or drop the boxed int and return Unit themselves.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.composables.AvailablePaymentMethodsSheetKt;
import app.composables.PaymentMethodCards;
import app.compose.widgets.ContainerSize;
import app.ui.common.CenterAlignBoxKt;
import app.filter.ConnectorTypeFilterKt;
import app.activity.DemoLocationSearchScreenKt;
import app.activity.DemoModeScreenKt;
import app.onboarding.addvehicle.MicroOnboardingAddVehicleScreenKt;
import app.station2.StationSearchViewModel;
import app.ui.lambdas.FaqScreenKt;
import arrival.ArrivalSortingButtons;
import calendar.model.MonthItem;
import calendar.model.WeekItem;
import calendar.model.YearItem;
import widgets.pickers.MonthPickerKt;
import widgets.pickers.WeekPickerKt;
import widgets.pickers.YearPickerKt;

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType;
import dk.brarono.feature.common.frontpage.ArrivalSorting;
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType;
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheetKt;
import dk.brarono.profile.user.homecharger.RennoFenChargerCardKt;
import dk.brarono.profile.user.homecharger.HomeChargerBase;

import email.chooser.compose.EmailChooserKt;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class s implements Function2 {
    /**
     * Case selector for invoke: 0 to 28 name specific calls and any other value reaches the
     * default branch; the fourth constructor always sets 13.
     */
    public final int a;
    /**
     * c, d and e are typed only as Object and invoke casts them per case, so a value of the wrong
     * type fails with ClassCastException when invoked, not when constructed.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    /**
     * Flags kept from construction; pass-through cases hand it on unchanged, while the others OR
     * in 1 before updateChangedFlags, so a stored 6 is sent on as updateChangedFlags(7).
     */
    public final int b;

    /**
     * Stores the three values in argument order, first to c, second to d and third to e; here
     * changed comes first and kind second.
     */
    public s(int changed, int kind, Object first, Object second, Object third) {
        a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    /**
     * Swaps the first two slots relative to the first constructor: first goes to d, second to c,
     * and third to e.
     */
    public s(Object first, Object second, Object third, int changed, int kind, boolean marker) {
        this.a = kind;
        this.d = first;
        this.c = second;
        this.e = third;
        this.b = changed;
    }

    /**
     * Puts the leading value in d, the function in e and the modifier in c, the layout read by
     * cases such as 14, 16, 22 and the default, which cast c to Modifier and e to a function type.
     */
    public s(Object first, Function function, Modifier modifier, int changed, int kind) {
        a = kind;
        this.d = first;
        this.e = function;
        this.c = modifier;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // changedFlags is unboxed with intValue in the pass-through cases, so it must be an
        // Integer there; in the cases returning Unit it is never read.
        switch (this.a) {
            // Cases 0 to 12 call functions named by one letter, handing over c, d and e, the
            // stored flags and the new flags, and return whatever the callee returns.
            case 0:
                return CanvasKt.a((Modifier) this.c, (String) this.d, (Function1) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, (Function0) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal) this.c, (Function5) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.b((OffsetProvider) this.c, (Alignment) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 4:
                return AlertDialogKt.c((ColumnScope) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 5:
                return BackdropScaffoldKt.a((BackdropValue) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 6:
                return ExposedDropdownMenu_androidKt.a((View) this.c, (Density) this.d, (Function0) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 7:
                return SegmentedButtonKt.i((Function2) this.c, (Function2) this.d, (PaddingValues) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 8:
                return TimePickerDialogKt.c((Function2) this.c, (Function2) this.d, (Function3) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 9:
                // Here d and e are passed as plain Object with no cast, so any value is accepted.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.c, this.d, this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 10:
                return LifecycleEffectKt.a((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, (Function1) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 11:
                return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, (Function1) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 12:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.c, (SaveableStateHolder) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 13:
                // From case 13 the convention changes: the new flags are ignored, b is ORed with 1
                // and passed through updateChangedFlags, and Unit is returned; for example, b of 0
                // reaches the callee as updateChangedFlags(1). Case 13 reads c as List, e as
                // Function1 and d as Function0, the order the fourth constructor writes.
                AvailablePaymentMethodsSheetKt.AvailablePaymentMethodsBottomSheet((List) this.c, (Function1) this.e, (Function0) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 14:
                PaymentMethodCards.AvailablePaymentMethodCard((AvailablePaymentMethodType) this.d, (Function0) this.e, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 15:
                CenterAlignBoxKt.centerAlignBox((Modifier) this.c, (Alignment) this.d, (Function3) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 16:
                ConnectorTypeFilterKt.ConnectorTypeFilterSection((BrameZaConnectorType) this.d, (Function1) this.e, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 17:
                EmailChooserKt.EmailChooser((List) this.c, (Context) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 18:
                // Case 18 is the exception among the later cases: it follows the pass-through
                // convention of cases 0 to 12 and returns recomposeConfigVarItem's result; both
                // strings are cast from d and c, so swapped strings are not caught by a cast.
                return ConfigVarsBottomSheetKt.recomposeConfigVarItem((String) this.d, (String) this.c, (Function0) this.e, this.b, (Composer) composer, ((Integer) changedFlags).intValue());
            case 19:
                RennoFenChargerCardKt.RennoFenChargerCard((HomeChargerBase) this.c, (Function0) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 20:
                MicroOnboardingAddVehicleScreenKt.CameraParkingPromptContent((ContainerSize) this.c, (Function0) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 21:
                DemoLocationSearchScreenKt.DemoLocationSearchScreen((Function0) this.d, (Modifier) this.c, (StationSearchViewModel) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 22:
                DemoModeScreenKt.DemoModeScreen((Function0) this.d, (Function0) this.e, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 23:
                ArrivalSortingButtons.sortingButtons((ArrivalSorting) this.d, (Modifier) this.c, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 24:
                // Cases 24 to 28 call the month, week and year pickers; 26 and 28 take an item in
                // c, a MutableState in d and a Function1 in e.
                MonthPickerKt.monthPicker((Date) this.c, (MonthItem) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 25:
                WeekPickerKt.WeekPicker((Date) this.c, (WeekItem) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 26:
                WeekPickerKt.WeekGridItem((WeekItem) this.c, (MutableState) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 27:
                YearPickerKt.yearPicker((Date) this.c, (YearItem) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 28:
                YearPickerKt.yearListItem((YearItem) this.c, (MutableState) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            // Every kind outside 0 to 28, including negative ones, lands here and casts d to Set,
            // so a wrong kind shows up as a ClassCastException or a wrong call rather than an
            // error about the kind.
            default:
                FaqScreenKt.CategoryFilterSection((Set) this.d, (Function1) this.e, (Modifier) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 13 and lays the values out as case 13 reads them: list in c, the Function1 in
     * e and the Function0 in d.
     */
    public s(List list, Function1 function1, Function0 function0, int changed) {
        a = 13;
        this.c = list;
        this.e = function1;
        this.d = function0;
        this.b = changed;
    }
}

/*
 * Packs the arguments of one of nine composable calls so the call can be replayed later as a
 * Function2 taking a Composer and a changed value. Each constructor writes its arguments into the
 * shared fields b, c, d, j, k, f and g and the ints h and i. invoke then switches on a, casts
 * those fields back to the types that call needs and forwards them. The field a value lands in
 * differs by constructor, so a kind must only be paired with the constructor whose layout its case
 * reads. A mismatch surfaces as a ClassCastException inside invoke, not at construction.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.addvehicle.SelectVehicleBottomSheetKt;
import app.dravorix.VehicleChoice;

import shape.dk.okbil.pages.MainScreenKt;
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBadgeState;
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem;

/** Composable lambda; {@code a} selects which composable function is invoked. */
public final class b_2 implements Function2 {
    /**
     * Kinds 0 and 1 come from the first constructor, 2 and 6 from the Function0-first one, and 4
     * and 5 from the picker one. Kinds 3, 7 and 8 are set by their own constructors, and any value
     * outside 0 to 7 reaches the default case.
     */
    public final int a;
    /**
     * Holds the Modifier in every case except 7, where it holds the item List.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final boolean e;
    public final Object j;
    public final Object k;
    public final Object f;
    public final Object g;
    /**
     * h and i are the two trailing int arguments in every case but 7. There h is passed as a plain
     * int in the middle of the call, and i is the base of the recomputed changed flags.
     */
    public final int h;
    public final int i;

    /**
     * Used for kinds 0 and 1. Arrangement and alignment are typed Object because case 0 casts them
     * to Arrangement.Vertical and Alignment.Horizontal, while case 1 casts them the other way
     * round, so a wrong axis pair only fails when invoke runs.
     */
    public b_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean flag, Object arrangement, Object alignment, FlingBehavior flingBehavior, Function1 content, int changedFlags, int otherFlags, int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = lazyListState;
        this.d = paddingValues;
        this.e = flag;
        this.j = arrangement;
        this.k = alignment;
        this.f = flingBehavior;
        this.g = content;
        this.h = changedFlags;
        this.i = otherFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Every case casts composer to Composer; all but case 7 also cast changed to Integer and
        // return the callee's result directly.
        switch (this.a) {
            case 0:
                return LazyDslKt.a((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.j, (Alignment.Horizontal) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 1:
                return LazyDslKt.e((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.j, (Alignment.Vertical) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 2:
                // Cases 2 and 6 read the same fields: c is the action, d the Shape and j the
                // colors. k is a CardElevation for 2 but a BorderStroke for 6, and g is Function3
                // content for 2 but Function2 for 6.
                return CardKt.f((Function0) this.c, (Modifier) this.b, this.e, (Shape) this.d, (CardColors) this.j, (CardElevation) this.k, (MutableInteractionSource) this.f, (Function3) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 3:
                // Case 3 keeps the interaction source in g, whereas cases 2 and 6 keep it in f.
                return CheckboxKt.c((ToggleableState) this.c, (Function0) this.d, (Stroke) this.j, (Stroke) this.k, (Modifier) this.b, this.e, (CheckboxColors) this.f, (MutableInteractionSource) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 4:
                // Cases 4 and 5 share one argument order and differ only in whether c is cast to
                // DatePickerState or DateRangePickerState.
                return DatePickerKt.D((DatePickerState) this.c, (Modifier) this.b, (DatePickerFormatter) this.d, (DatePickerColors) this.j, (Function2) this.k, (Function2) this.f, this.e, (FocusRequester) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 5:
                return DateRangePickerKt.e((DateRangePickerState) this.c, (Modifier) this.b, (DatePickerFormatter) this.d, (DatePickerColors) this.j, (Function2) this.k, (Function2) this.f, this.e, (FocusRequester) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 6:
                return IconButtonKt.s((Function0) this.c, (Modifier) this.b, this.e, (Shape) this.d, (IconButtonColors) this.j, (BorderStroke) this.k, (MutableInteractionSource) this.f, (Function2) this.g, this.h, this.i, (Composer) composer, (Integer) changed);
            case 7:
                // Case 7 ignores the changed argument and returns Unit itself. It ORs 1 into the
                // stored flags i before RecomposeScopeImplKt.updateChangedFlags, so stored flags 6
                // become 7, while 7 stays 7.
                SelectVehicleBottomSheetKt.selectVehicleContent((List) this.b, (String) this.c, this.e, this.h, (Integer) this.d, (VehicleChoice) this.j, (Function0) this.k, (Function1) this.g, (Function0) this.f, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            default:
                // The default case covers kind 8 and any other unlisted kind. It passes the
                // Modifier last among the object arguments, after the list, content and badge
                // values.
                return MainScreenKt.g((List) this.c, (Function3) this.d, this.e, (BottomNavigationMenuItem) this.j, (Color) this.k, (BottomNavigationBadgeState) this.f, (Function2) this.g, (Modifier) this.b, this.h, this.i, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Used for kinds 2 and 6; content is typed as Function because case 2 casts it to Function3
     * and case 6 to Function2.
     */
    public b_2(Function0 action, Modifier modifier, boolean flag, Shape shape, Object colors, Object appearance, MutableInteractionSource interactionSource, Function content, int changedFlags, int otherFlags, int kind) {
        this.a = kind;
        this.c = action;
        this.b = modifier;
        this.e = flag;
        this.d = shape;
        this.j = colors;
        this.k = appearance;
        this.f = interactionSource;
        this.g = content;
        this.h = changedFlags;
        this.i = otherFlags;
    }

    /**
     * Sets kind 3; the two strokes go to j and k in the order given and are forwarded in that
     * order.
     */
    public b_2(ToggleableState toggleableState, Function0 action, Stroke stroke, Stroke secondStroke, Modifier modifier, boolean flag, CheckboxColors checkboxColors, MutableInteractionSource interactionSource, int changedFlags, int otherFlags) {
        this.a = 3;
        this.c = toggleableState;
        this.d = action;
        this.j = stroke;
        this.k = secondStroke;
        this.b = modifier;
        this.e = flag;
        this.f = checkboxColors;
        this.g = interactionSource;
        this.h = changedFlags;
        this.i = otherFlags;
    }

    /**
     * Used for kinds 4 and 5; pickerState must be a DatePickerState for 4 and a
     * DateRangePickerState for 5.
     */
    public b_2(Object pickerState, Modifier modifier, DatePickerFormatter datePickerFormatter, DatePickerColors datePickerColors, Function2 firstContent, Function2 secondContent, boolean flag, FocusRequester focusRequester, int changedFlags, int otherFlags, int kind) {
        this.a = kind;
        this.c = pickerState;
        this.b = modifier;
        this.d = datePickerFormatter;
        this.j = datePickerColors;
        this.k = firstContent;
        this.f = secondContent;
        this.e = flag;
        this.g = focusRequester;
        this.h = changedFlags;
        this.i = otherFlags;
    }

    /**
     * Sets kind 7 and stores only one flags value, in i. The boxed number goes to d, k takes the
     * first Function0 and f the second.
     */
    public b_2(List items, String text, boolean flag, int value, Integer number, VehicleChoice vehicleChoice, Function0 action, Function1 callback, Function0 otherAction, int changedFlags) {
        this.a = 7;
        this.b = items;
        this.c = text;
        this.e = flag;
        this.h = value;
        this.d = number;
        this.j = vehicleChoice;
        this.k = action;
        this.g = callback;
        this.f = otherAction;
        this.i = changedFlags;
    }

    /**
     * Sets kind 8, which has no explicit case, so invoke reaches it through default.
     */
    public b_2(List items, Function3 content, boolean flag, BottomNavigationMenuItem bottomNavigationMenuItem, Color color, BottomNavigationBadgeState bottomNavigationBadgeState, Function2 secondContent, Modifier modifier, int changedFlags, int otherFlags) {
        this.a = 8;
        this.c = items;
        this.d = content;
        this.e = flag;
        this.j = bottomNavigationMenuItem;
        this.k = color;
        this.f = bottomNavigationBadgeState;
        this.g = secondContent;
        this.b = modifier;
        this.h = changedFlags;
        this.i = otherFlags;
    }
}

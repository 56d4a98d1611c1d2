/*
 * Stores the arguments of one of four composable calls and replays them when invoked with a
 * Composer and a changed value. The constructors spread values over shared fields: only b is typed
 * as a Modifier and h as a Function1. invoke switches on a, casts the Object fields back and
 * returns the called function's result. Each case reads the layout one specific constructor
 * writes, so a mismatched kind fails with a ClassCastException at invoke.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener;
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreenKt;

/** Composable lambda; {@code a} selects which composable function is invoked. */
public final class c_2 implements Function2 {
    /**
     * Kinds 0 and 1 come from the first constructor, while 2 and 3 are set by the other two. Any
     * value other than 0, 1 or 2 goes to the default case.
     */
    public final int a;
    public final Modifier b;
    public final Object c;
    public final Object d;
    public final boolean e;
    /**
     * Cast to FlingBehavior in cases 0 and 1, to Function2 content in case 2 and to a Function0 in
     * the default case.
     */
    public final Object f;
    /**
     * Passed right after the fling behavior in cases 0 and 1, and as the fourth argument in case 2
     * and the default case.
     */
    public final boolean g;
    public final Function1 h;
    public final int i;
    public final int j;
    public final Object k;
    public final Object l;

    /**
     * Used for kinds 0 and 1. Case 0 reads arrangement and alignment as Arrangement.Vertical and
     * Alignment.Horizontal, and case 1 the reverse, so the pair must match the kind.
     */
    public c_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean flag, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean secondFlag, Function1 content, int changedFlags, int otherFlags, int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = lazyListState;
        this.d = paddingValues;
        this.e = flag;
        this.k = arrangement;
        this.l = alignment;
        this.f = flingBehavior;
        this.g = secondFlag;
        this.h = content;
        this.i = changedFlags;
        this.j = otherFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return LazyDslKt.c(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.k, (Alignment.Horizontal) this.l, (FlingBehavior) this.f, this.g, this.h, this.i, this.j, (Composer) composer, (Integer) changed);
            case 1:
                return LazyDslKt.b(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.k, (Alignment.Vertical) this.l, (FlingBehavior) this.f, this.g, this.h, this.i, this.j, (Composer) composer, (Integer) changed);
            case 2:
                // Case 2 passes e and its Function1 callback h first, then the Modifier b and g,
                // before the shape and colors taken from c and d.
                return IconButtonKt.l(this.e, this.h, this.b, this.g, (Shape) this.c, (IconToggleButtonColors) this.d, (BorderStroke) this.k, (MutableInteractionSource) this.l, (Function2) this.f, this.i, this.j, (Composer) composer, (Integer) changed);
            default:
                // Reached for kind 3 from the listener constructor. It forwards the two lists from
                // c and d first and the Modifier near the end.
                return MultipleChargingStationSelectionScreenKt.k((List) this.c, (List) this.d, this.e, this.g, (OnChargingLocationSelectedListener) this.k, this.h, (Function0) this.l, (Function0) this.f, this.b, this.i, this.j, (Composer) composer, (Integer) changed);
        }
    }

    public c_2(List items, List otherItems, boolean flag, boolean secondFlag, OnChargingLocationSelectedListener listener, Function1 callback, Function0 action, Function0 otherAction, Modifier modifier, int changedFlags, int otherFlags) {
        this.a = 3;
        this.c = items;
        this.d = otherItems;
        this.e = flag;
        this.g = secondFlag;
        this.k = listener;
        this.h = callback;
        this.l = action;
        this.f = otherAction;
        this.b = modifier;
        this.i = changedFlags;
        this.j = otherFlags;
    }

    public c_2(boolean flag, Function1 callback, Modifier modifier, boolean secondFlag, Shape shape, IconToggleButtonColors colors, BorderStroke borderStroke, MutableInteractionSource interactionSource, Function2 content, int changedFlags, int otherFlags) {
        this.a = 2;
        this.e = flag;
        this.h = callback;
        this.b = modifier;
        this.g = secondFlag;
        this.c = shape;
        this.d = colors;
        this.k = borderStroke;
        this.l = interactionSource;
        this.f = content;
        this.i = changedFlags;
        this.j = otherFlags;
    }
}

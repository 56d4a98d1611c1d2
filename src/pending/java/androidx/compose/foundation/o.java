/*
 * Keeps the arguments of one of two calls and makes that call when invoked with the final
 * argument. The first constructor sets a to 0 for BorderKt.a with a brush, two longs and a draw
 * style; the second sets a to 1 for availabilityListContent with a list, a string and two longs.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

import java.util.List;

import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggleKt;

public final class o implements Function1 {
    public final int a;
    public final Object d;
    public final long b;
    public final long c;
    public final Object e;

    public o(Brush brush, long first, long second, DrawStyle drawStyle) {
        a = 0;
        this.d = brush;
        this.b = first;
        this.c = second;
        this.e = drawStyle;
    }

    public o(List list, String str, long first, long second) {
        a = 1;
        this.d = list;
        this.e = str;
        this.b = first;
        this.c = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object contentDrawScope) {
        switch (a) {
            case 0:
                return BorderKt.a((Brush) d, b, c, (DrawStyle) e, (ContentDrawScope) contentDrawScope);
            default:
                // Here the argument named contentDrawScope is cast to LazyListScope instead.
                return AvailabilityToggleKt.availabilityListContent((List) d, (String) e, b, c, (LazyListScope) contentDrawScope);
        }
    }
}

/*
 * Recomposes one of two composables that take only integers. Id 0 calls
 * PaymentMethodSelectionHeader and any other id calls DurationText. The three stored ints mean
 * different things for each id.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingDayAndTimeUIKt;

public final class DayAndTimeContent implements Function2 {
    /** Selects which composable {@link #invoke} recomposes. */
    public final int id;
    public final int first;
    public final int second;
    public final int third;

    /**
     * The last argument is the id, and the first three are stored in order for each case to read
     * in its own way.
     */
    public DayAndTimeContent(int i, int i2, int i3, int i4) {
        this.id = i4;
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // For id 0, first is the header's value, second is the changed mask with bit 0
                // set, and third is the defaults mask.
                PaymentMethodSelectionScreenKtKt.PaymentMethodSelectionHeader(this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.second | 1), this.third);
                break;
            default:
                // The duration text (hours, minutes) recomposes with its stored flags, bit 0 set.
                num.intValue();
                ParkingDayAndTimeUIKt.DurationText(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.third | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

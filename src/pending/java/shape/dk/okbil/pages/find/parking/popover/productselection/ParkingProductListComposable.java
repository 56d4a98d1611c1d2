/*
 * Replays one of three list composables for recomposition. It holds the list, padding, item-click
 * callback and both change-flag ints until Compose calls invoke with a Composer and an int. Index
 * 0 goes to ParkingProductSelectionScreenKt.productListRecompose, index 1 to
 * MessagesContentKt.messageListRecompose1, and any other index to messageListRecompose2. Each
 * receives every stored value plus the two call arguments.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.frontpage.foryou.MessagesContentKt;

public final class ParkingProductListComposable implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final List items;
    public final PaddingValues paddingValues;
    public final Function1 onItemClick;
    public final int changed;
    public final int changed1;

    /**
     * Always builds the case 0 product-list variant.
     */
    public /* synthetic */ ParkingProductListComposable(List list, PaddingValues paddingValues, Function1 function1, int i, int i2) {
        this.caseIndex = 0;
        this.items = list;
        this.paddingValues = paddingValues;
        this.onItemClick = function1;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final int intValue;
        switch (this.caseIndex) {
            case 0:
                final Composer composer = (Composer) o;
                // Unboxing throws NullPointerException on null and ClassCastException on a
                // non-Integer.
                intValue = (Integer) o2;
                return ParkingProductSelectionScreenKt.productListRecompose(this.items, this.paddingValues, this.onItemClick, this.changed, this.changed1, composer, intValue);
            case 1:
                final Composer composer2 = (Composer) o;
                intValue = (Integer) o2;
                return MessagesContentKt.messageListRecompose1(this.items, this.paddingValues, this.onItemClick, this.changed, this.changed1, composer2, intValue);
            default:
                final Composer composer3 = (Composer) o;
                intValue = (Integer) o2;
                return MessagesContentKt.messageListRecompose2(this.items, this.paddingValues, this.onItemClick, this.changed, this.changed1, composer3, intValue);
        }
    }

    /**
     * Stores the same fields with the parameters in a different order (list, callback, padding).
     * Its last int chooses the case, so this constructor is the way to reach the message lists.
     */
    public /* synthetic */ ParkingProductListComposable(List list, Function1 function1, PaddingValues paddingValues, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.items = list;
        this.onItemClick = function1;
        this.paddingValues = paddingValues;
        this.changed = i;
        this.changed1 = i2;
    }
}

/*
 * Function1 that converts its argument to an int and reads that element of items, returning null
 * in every branch. Its only visible effect is the exception ArrayList.get throws for an
 * out-of-range index, or the one raised for a non-Number argument.
 */
package evcharging.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ItemGetter implements Function1 {
    public final int type;
    public final ArrayList items;

    public ItemGetter(ArrayList items, int type) {
        this.type = type;
        this.items = items;
    }

    @Override
    public Object invoke(Object value) {
        switch (type) {
            case 0: {
                int idx0 = ((Number) value).intValue();
                items.get(idx0);
                return null;
            }

            case 1: {
                int idx1 = ((Number) value).intValue();
                items.get(idx1);
                return null;
            }

            default: {
                int idx2 = ((Number) value).intValue();
                items.get(idx2);
                return null;
            }
        }
    }
}

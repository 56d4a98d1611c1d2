/*
 * Wraps a list as a one-argument function taking an index: invoking it unboxes the argument as a
 * Number, reads the element at that position and returns null rather than the element. All
 * seventeen branches of the switch run the same steps, so the index stored at construction does
 * not change the outcome.
 */
package app.guides;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexGetter implements Function1 {
    public final int switchIndex;
    public final List items;

    /**
     * The list is held by reference, so later changes to it are seen by later calls.
     */
    public ListIndexGetter(List list, int switchIndex) {
        this.switchIndex = switchIndex;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // Example: with a three-element list, invoking with 1 reads element 1 and returns null,
        // while invoking with 3 makes List.get throw IndexOutOfBoundsException; a non-Number
        // argument throws ClassCastException and a null one NullPointerException.
        switch (this.switchIndex) {
            case 0:
                ((Number) object).intValue();
                // The element read is discarded; the call matters only for the exception it raises
                // on a bad index.
                this.items.get(((Number) object).intValue());
                return null;
            case 1:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 2:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 3:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 4:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 5:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 6:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 7:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 8:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 9:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 10:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 11:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 12:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 13:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 14:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            case 15:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
            // Indices above 15, and negative ones, land here and behave like every numbered case.
            default:
                ((Number) object).intValue();
                this.items.get(((Number) object).intValue());
                return null;
        }
    }
}

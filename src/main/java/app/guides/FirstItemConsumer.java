/*
 * Calls a one-argument callback with the first element of a list when invoked; the constructor
 * used decides whether an empty list is checked first.
 */
package app.guides;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import collections.CollectionUtils;

public final class FirstItemConsumer implements Function0 {
    public final int switchIndex;
    public final List items;
    public final Function1 onItem;

    /**
     * The list-first argument order sets index 1, the mode that skips the callback when the list
     * is empty.
     */
    public FirstItemConsumer(List list, Function1 function1) {
        this.switchIndex = 1;
        this.items = list;
        this.onItem = function1;
    }

    /**
     * The callback-first argument order sets index 0, which passes the first element on without
     * checking for emptiness.
     */
    public FirstItemConsumer(Function1 function1, List iterable) {
        this.switchIndex = 0;
        this.onItem = function1;
        this.items = iterable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.switchIndex != 0) {
            if (!this.items.isEmpty()) {
                this.onItem.invoke(CollectionUtils.first(this.items));
            }
            return Unit.INSTANCE;
        }
        Object obj = CollectionUtils.first(this.items);
        this.onItem.invoke(obj);
        return Unit.INSTANCE;
    }
}

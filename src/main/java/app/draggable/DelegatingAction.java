/*
 * Adapts a LazyItemScroller to a no-argument Kotlin function: invoking it starts the owner's
 * scroll and returns Unit, whatever switch index it was built with.
 */
package app.draggable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final int switchIndex;
    public final LazyItemScroller owner;

    public DelegatingAction(LazyItemScroller scroller, int switchIndex) {
        this.switchIndex = switchIndex;
        this.owner = scroller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 and every other value take the same path.
        switch (this.switchIndex) {
            case 0:
                this.owner.startScroll();
                return Unit.INSTANCE;
            default:
                this.owner.startScroll();
                return Unit.INSTANCE;
        }
    }
}

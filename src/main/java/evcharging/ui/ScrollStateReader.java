/*
 * Function0 that reads one value from a LazyListState on each call, chosen by type: the first
 * visible index, the layout info, a scroll offset, a 0 to 1 progress ratio, or whether backward
 * scrolling is possible.
 */
package evcharging.ui;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ScrollStateReader implements Function0 {
    public final int type;
    public final LazyListState listState;

    public ScrollStateReader(LazyListState state, int type) {
        this.type = type;
        this.listState = state;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: return Integer.valueOf(this.listState.getFirstVisibleItemIndex());
            case 1: return this.listState.getLayoutInfo();
            case 2: {
                LazyListState state = this.listState;
                int index = state.getFirstVisibleItemIndex();
                int offset = state.getFirstVisibleItemScrollOffset();

                // Returns the pixel offset only while item 0 is first visible; otherwise it
                // returns Integer.MAX_VALUE.
                return Integer.valueOf(index == 0 ? offset : Integer.MAX_VALUE);
            }
            case 3: {
                LazyListState state = this.listState;
                float ratio;
                if (state.getFirstVisibleItemIndex() == 0) {
                    float f = (float) state.getFirstVisibleItemScrollOffset();
                    // Progress over the first 400 pixels: offset 100 gives 0.25, offset 600 is
                    // clamped to 1, and once item 0 is off-screen the ratio is 1.
                    ratio = kotlin.ranges.RangesKt.coerceIn(f / 400.0f, 0.0f, 1.0f);
                } else {
                    ratio = 1.0f;
                }

                return Float.valueOf(ratio);
            }
            // Any type other than 0 to 3 ends up here.
            default: return Boolean.valueOf(this.listState.getCanScrollBackward());
        }
    }
}

/*
 * Composes one item of an indexed lazy list. It first decides from the changed mask whether to run
 * or skip. When it runs, it searches the layout state's visible items for this index. A visible
 * item gets a scale from its pixel offset, the spacing in pixels, the start or end count and the
 * sizing's minimum ratio; an item that is not found gets scale 0. The scale, spacing, index,
 * selected index and element go into an ItemInfo that is passed to itemContent.
 */
package evcharging.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class IndexedItemContent implements Function4 {
    public final ArrayList items;
    public final Function3 itemContent;
    public final float spacing;
    public final State layoutState;
    public final MinimumRatio sizing;
    public final int startIndex;
    public final int endIndex;
    public final State selectedState;

    public IndexedItemContent(
            ArrayList items,
            Function3 content,
            float spacing,
            State layoutState,
            MinimumRatio sizing,
            int startIndex,
            int endIndex,
            State selectedState
    ) {
        this.items = items;
        this.itemContent = content;
        this.spacing = spacing;
        this.layoutState = layoutState;
        this.sizing = sizing;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.selectedState = selectedState;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope scope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int flags = ((Number) p4).intValue();

        int changed = flags;
        // Bits 1 and 2 describe the scope and bits 4 and 5 the index. When the caller left them
        // unset, the composer is asked, and 4 or 2 (changed or same) or 32 or 16 is recorded.
        if ((flags & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }

        if ((flags & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }

        // Runs unless changed & 0x93 equals 0x92, with bit 0 of changed passed as well. For
        // example, flags 0 with scope and index both unchanged gives 18, and 18 & 0x93 is 0x12,
        // not 0x92, so the body runs.
        if (composer.shouldExecute((changed & 0x93) != 0x92, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        2039820996,
                        changed,
                        -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                );
            }

            Object item = this.items.get(index);
            composer.startReplaceGroup(1747006333);

            Iterator iterator = ((LazyListLayoutInfo) this.layoutState.getValue())
                    .getVisibleItemsInfo()
                    .iterator();

            Object visibleItem;
            do {
                if (!iterator.hasNext()) {
                    visibleItem = null;
                    break;
                }
                visibleItem = iterator.next();
            } while (((LazyListItemInfo) visibleItem).getIndex() != index);

            LazyListItemInfo itemInfo = (LazyListItemInfo) visibleItem;
            Float scale = null;

            // The two branches open replace groups with different keys, so the slots used while
            // the item is visible stay separate from the empty group used when it is not.
            if (itemInfo == null) {
                composer.startReplaceGroup(1747168337);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1747168338);
                Density density = composer.consume(
                        CompositionLocalsKt.getLocalDensity()
                );

                // Density.toPx(Dp) has a mangled name Java can't call; it is the Dp value times the
                // density.
                float px = this.spacing * density.getDensity();

                ((Number) this.selectedState.getValue()).intValue();

                MinimumRatio ratio = this.sizing;
                ratio.getClass();

                int offset = itemInfo.getOffset();
                int count = (offset < 0 ? this.startIndex : this.endIndex) + 1;

                float width = 0.0f + count;
                float divisor = px * width;

                // Negative offsets divide by startIndex + 1 spacings and others by endIndex + 1.
                // Example: spacing 8 at density 2 gives px 16, and offset 8 with endIndex 1 gives
                // divisor 32 and dist 0.25. With minRatio 0.8 the shrink is capped at 0.2, so
                // scale is 0.8; offset 4 gives 0.875. A visible item's scale thus stays between
                // minRatio and 1.
                float dist = Math.abs((float) offset / divisor);
                float lerp = ratio.minRatio;

                scale = 1.0f - Math.min(dist, 1.0f - lerp);

                composer.endReplaceGroup();
            }

            float itemScale = scale != null ? scale.floatValue() : 0.0f;

            int selectedIndex = ((Number) this.selectedState.getValue()).intValue();

            ItemInfo info = new ItemInfo(
                    this.spacing,
                    itemScale,
                    index,
                    selectedIndex,
                    item
            );

            // The content lambda is given a changed mask of 0, so it gets no stability hints from
            // this call.
            this.itemContent.invoke(info, composer, 0);

            composer.endReplaceGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}

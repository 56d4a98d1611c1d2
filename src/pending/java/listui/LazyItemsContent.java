/*
 * Renders each item of a Compose lazy list. For each index it looks up the Bar in the list and
 * draws a station section with the captured item index and a remembered callback built from the
 * view model. It follows the Compose changed-flags protocol so that unchanged calls can be
 * skipped.
 */
package listui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.interop.DispatchLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import products.ProductsNavigationStepViewModel;

public final class LazyItemsContent implements Function4 {
    public final int itemIndex;
    public final List items;
    public final ProductsNavigationStepViewModel itemContent;

    public LazyItemsContent(List items, int itemIndex, ProductsNavigationStepViewModel itemContent) {
        this.items = items;
        this.itemIndex = itemIndex;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        int flags = ((Number) o3).intValue();
        LazyItemScope scope = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        // When the caller leaves the scope bits unknown (0), they become 4 if the scope changed
        // and 2 if it is the same.
        if ((flags & 6) == 0) {
            flags |= composer.changed(scope) ? 4 : 2;
        }
        // The index bits are set the same way, giving 32 if the index changed and 16 if not.
        if ((flags & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when flags & 147 equals 146, that is bits 2, 16 and 128 set and
        // bit 0 clear. For example, flags 18 gives 18, so the body still runs.
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must be within items, or get throws.
            Bar item = (Bar) items.get(index);
            composer.startReplaceGroup(84302820);
            int itemIndex = this.itemIndex;
            ProductsNavigationStepViewModel itemContent = this.itemContent;
            boolean changed = composer.changedInstance(itemContent);
            Object newrememberedValue = composer.rememberedValue();
            // The callback is rebuilt only when the view model instance changed or nothing is
            // remembered yet, so the same lambda object is reused across recompositions.
            if (changed || newrememberedValue == Composer.Companion.getEmpty()) {
                newrememberedValue = new DispatchLambda(itemContent, 2);
                composer.updateRememberedValue(newrememberedValue);
            }
            ProductSelectionScreenKt.stationSection(item, itemIndex, null, (Function1) newrememberedValue, composer, 0);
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

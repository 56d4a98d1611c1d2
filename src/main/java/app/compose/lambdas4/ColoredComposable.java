/*
 * Holds every argument of one CardComponents.fullWidthCardWithSlots call so that Compose can
 * replay that call as a restart callback. The runtime invokes it with a Composer and an int.
 * invoke ignores the int, rebuilds the changed mask from the stored one, and forwards the nine
 * stored values, the composer and both masks in the callee's parameter order.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ColoredComposable implements Function2 {
    public final int sizeDp;
        public final Function3 leadingContent;
        public final Function3 trailingContent;
        public final Color tint;
        public final Modifier modifier;
        public final Integer badgeCount;
        public final Function2 content;
        public final boolean enabled;
        public final Function3 footerContent;
        /**
         * Changed mask of the original call. On replay, invoke sets its lowest bit with |1 and
         * passes it through updateChangedFlags before handing it on.
         */
        public final int changedFlags;
        /**
         * Passed to the callee unchanged as its last argument, without the normalization that
         * changedFlags gets.
         */
        public final int flags;

        public ColoredComposable(int i, Function3 slot1, Function3 slot2, Color i2, Modifier modifier, Integer num, Function2 content, boolean z, Function3 slot3, int changedFlags, int flags) {
            sizeDp = i;
            leadingContent = slot1;
            trailingContent = slot2;
            tint = i2;
            this.modifier = modifier;
            badgeCount = num;
            this.content = content;
            enabled = z;
            footerContent = slot3;
            this.changedFlags = changedFlags;
            this.flags = flags;
        }

        @Override
        public final Object invoke(Object p0, Object p1) {
            ColoredComposable coloredComposable = this;
            // p1 must be a Number or the cast throws. Its value is read and then dropped, because
            // the replay uses the mask saved at construction instead.
            Composer $composer = (Composer) p0;
            ((Number) p1).intValue();
            int $composer2 = RecomposeScopeImplKt.updateChangedFlags(coloredComposable.changedFlags | 1);
            CardComponents.fullWidthCardWithSlots(coloredComposable.sizeDp, coloredComposable.leadingContent, coloredComposable.trailingContent, coloredComposable.tint, coloredComposable.modifier, coloredComposable.badgeCount, coloredComposable.content, coloredComposable.enabled, coloredComposable.footerContent, $composer, $composer2, coloredComposable.flags);
            return Unit.INSTANCE;
        }
    }

/*
 * Keeps the nine arguments of one ModuleComponentsKt.ModularRow call and replays it when Compose
 * invokes this object. invoke takes the Composer from its first argument and discards the int in
 * its second. It then sets and normalizes the saved changed mask and passes flags on untouched.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that re-invokes {@link ModuleComponents#modularRow} with its captured arguments.
 */
public final class PaddedListComposable implements Function2 {
    public final List items;
    public final Modifier modifier;

    public final Function2 itemContent;
    /**
     * A boxed Dp forwarded as is. weight and elevation are plain floats and are not wrapped.
     */
    public final Dp spacing;
    public final float weight;

    public final boolean enabled;
    public final float elevation;
    public final int changedFlags;
    public final int flags;

    public PaddedListComposable(List items, Modifier modifier, Function2 itemContent, Dp spacing, float weight, boolean enabled, float elevation, int changedFlags, int flags) {
        this.items = items;
        this.modifier = modifier;

        this.itemContent = itemContent;
        this.spacing = spacing;
        this.weight = weight;

        this.enabled = enabled;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A local alias for this. The name is only a variable name and does not refer to the
        // ComposableLambda type, which this file does not import.
        PaddedListComposable ComposableLambda = this;
        Composer $composer = (Composer) p0;
        ((Number) p1).intValue();
        // The mask replayed is the one captured at construction with bit 0 set, not the value the
        // runtime passed in p1.
        int $composer2 = RecomposeScopeImplKt.updateChangedFlags(ComposableLambda.changedFlags | 1);
        ModuleComponentsKt.ModularRow(ComposableLambda.items, ComposableLambda.modifier, ComposableLambda.itemContent, ComposableLambda.spacing, ComposableLambda.weight, ComposableLambda.enabled, ComposableLambda.elevation, $composer, $composer2, ComposableLambda.flags);
        return Unit.INSTANCE;
    }
}

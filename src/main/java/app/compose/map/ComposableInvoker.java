/*
 * Function2 callback that calls MiniMapMarker again with the arguments it captured at
 * construction, using the composer it is given. It adjusts the captured change flags before the
 * call and returns Unit.
 */
package app.compose.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Integer tag;
    public final int changedFlags;
    public final long contentColor;
    public final Modifier modifier;
    public final BrandBadge state;
    public final Shape shape;
    public final int defaultFlags;
    public final long colorValue;
    public final long borderColor;

    /**
     * The argument order here differs from the field declaration order and matches the order of
     * the MiniMapMarker call.
     */
    public ComposableInvoker(BrandBadge state, Modifier modifier, Integer tag, long colorValue, Shape shape, long contentColor, long borderColor, int changedFlags, int defaultFlags) {
        this.state = state; this.modifier = modifier; this.tag = tag; this.colorValue = colorValue; this.shape = shape; this.contentColor = contentColor; this.borderColor = borderColor; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The second argument is unboxed but not used. The flags come from the captured
        // changedFlags with bit value 1 set, so 4 becomes 5, and then pass through
        // updateChangedFlags.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MiniMapMarkerKt.MiniMapMarker(this.state, this.modifier, this.tag, this.colorValue, this.shape, this.contentColor, this.borderColor, composer, i, this.defaultFlags);
        Unit result = Unit.INSTANCE;
        return result;
    }
}

package app.vehicles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls LabeledValue again with the values captured at construction.
 */
public final class BrareRixComposable implements Function2 {
    public final long color;
    public final String title;
    public final String value;
    public final float fraction;
    public final Modifier modifier;
    public final int changed;

    public BrareRixComposable(long color, String title, String value, float fraction, Modifier modifier, int changed) {
        this.color = color;
        this.title = title;
        this.value = value;
        this.fraction = fraction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the captured flags before they are passed to the runtime helper.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BrareRixKt.LabeledValue(this.color, this.title, this.value, this.fraction, this.modifier, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}

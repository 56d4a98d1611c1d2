/*
 * Serves as the restart lambda for a text composable. When invoked with a Composer, it calls the
 * matching EvWidgetContent function again with the stored text, modifier and flags.
 */
package app.widget.states;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts the address text ({@code variant} 0) or the update time text. */
public final class TextUpdater implements Function2 {
    public final int variant;
    public final String text;
    public final GlanceModifier modifier;
    /**
     * Changed-flags from the original call; invoke ORs in bit 0 before passing them on.
     */
    public final int renderInt;

    public TextUpdater(String text, GlanceModifier modifier, int renderInt, int variant) {
        this.variant = variant; this.text = text; this.modifier = modifier; this.renderInt = renderInt;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        switch (variant) {
            case 0:
                // The trailing 0 passes no default-parameter bits, so the stored modifier is used
                // exactly as given.
                EvWidgetContent.addressText(text, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.renderInt | 1), 0);
                return Unit.INSTANCE;
            default:
                EvWidgetContent.updateTimeText(text, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.renderInt | 1), 0);
                return Unit.INSTANCE;
        }
    }
}

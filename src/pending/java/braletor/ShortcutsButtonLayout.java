package braletor;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ShortcutsButtonLayout implements Function2 {
    public final Context $context;
    public final int $iconColor;
    public final float $iconSize;
    public final int $labelColor;
    public final float $outerAvailableSize;
    public final int $rowColumnCount;
    public final int $textColor;

    /**
     * Parameter order differs from field order: outer size, icon size, label colour, icon colour,
     * text colour, count, then context.
     */
    public ShortcutsButtonLayout(float f, float f2, int i, int i2, int i3, int i4, Context context) {
        this.$outerAvailableSize = f;
        this.$context = context;
        this.$labelColor = i;
        this.$iconColor = i2;
        this.$textColor = i3;
        this.$iconSize = f2;
        this.$rowColumnCount = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The body runs unless the low two flag bits equal 2 (inputs unchanged) and no forced
        // recomposition is requested. Otherwise the whole group is skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1949835310, intValue, -1, "dk.brarono.appwidgets.ui.large.ShortcutsButton.<anonymous>.<anonymous> (WidgetButtons.kt:89)");
            }
            // The column is a square with sides equal to the outer available size. The label
            // content is remembered under a fixed key, so it is kept across recompositions.
            ColumnKt.Column_K4GKKTE(SizeModifiersKt.size_3ABfNKs(GlanceModifier.Companion, this.$outerAvailableSize),
                    Alignment.Vertical.Companion.getCenterVertically_mnfRV0w(),
                    Alignment.Horizontal.Companion.getCenterHorizontally_PGIyAqw(),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(311641208, true, new ShortcutsButtonLabel(this.$context, this.$labelColor, this.$iconColor, this.$textColor, this.$iconSize, this.$rowColumnCount),
                    composer, 54), composer, 3072, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

package app.widget.small;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;

import com.google.android.gms.internal.mlkit_vision_barcode.q1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the small widget icon: a background image built from iconSize, size and color, then the
 * icon itself on top of it.
 */
public final class SmallWidgetIcon implements Function2 {
    public final int $colorResource;
    public final float $iconSize;
    public final int $icon;
    public final float $size;
    public final Context $this_SmallWidgetIcon;

    public SmallWidgetIcon(Context context, int colorResource, float iconSize, float size, int icon) {
        this.$this_SmallWidgetIcon = context;
        this.$colorResource = colorResource;
        this.$iconSize = iconSize;
        this.$size = size;
        this.$icon = icon;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The body runs only when the low two bits of the changed flags are not 2 or the composer
        // refuses to skip; otherwise the whole group is skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1496209400, intValue, -1, "dk.brarono.appwidgets.ui.small.SmallWidgetIcon.<anonymous> (SmallWidget.kt:101)");
            }
            Context context = this.$this_SmallWidgetIcon;
            Resources resources = context.getResources();
            Resources.Theme theme = context.getTheme();
            // The color is resolved against the context's theme, so a themed color resource
            // follows the current theme.
            final int color = resources.getColor(this.$colorResource, theme);
            // Example: an iconSize of 48 gives a 28 dp icon below, while 52 or more gives 38 dp.
            final float iconSize = this.$iconSize;
            final float size = this.$size;
            // The background is emitted before the icon so the icon sits above it.
            ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(q1_2.c(iconSize, size, color)), "", null, 0, null, composer, 48, 28);
            // the icon image is drawn smaller when the icon size is below 52
            ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(this.$icon), "", iconSize < 52.0f ? SizeModifiersKt.size_3ABfNKs(GlanceModifier.Companion, Dp.constructor_impl(28)) : SizeModifiersKt.size_3ABfNKs(GlanceModifier.Companion, Dp.constructor_impl(38)), 0, null, composer, 48, 24);
            // This must pair with the traceEventStart above, or the trace is left open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

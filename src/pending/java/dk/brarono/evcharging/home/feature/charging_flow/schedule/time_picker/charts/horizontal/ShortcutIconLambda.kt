package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two unrelated bodies, chosen by variant. Variant 0 recomposes SelectedSectionWithContent.
 * Variant 1 draws a pair of Glance images. $contentRow holds a Function2 or a Context to match,
 * and is cast accordingly.
 */
public final class ShortcutIconLambda implements Function2 {
    public final int $$changed;
    public final Object $contentRow;
    public final int variant;
    public final int $size;
    public final float $tintColorRes;

    public ShortcutIconLambda(int size, float tintColorRes, Function2 function2, int changed) {
        this.variant = 0;
        this.$size = size;
        this.$tintColorRes = tintColorRes;
        this.$contentRow = function2;
        this.$$changed = changed;
    }

    public ShortcutIconLambda(Context context, int size, float tintColorRes, int changed) {
        this.variant = 1;
        this.$contentRow = context;
        this.$size = size;
        this.$tintColorRes = tintColorRes;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function2 function2 = (Function2) this.$contentRow;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.$size;
                float f = this.$tintColorRes;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SelectedSectionHorizontalKt.SelectedSectionWithContent(i, f, function2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.$contentRow;
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                // The body runs unless the low two bits of changed equal 2. The low bit is passed
                // on so a forced pass still runs. Otherwise skipToGroupEnd keeps the composition
                // groups balanced.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // traceEventEnd runs only on the same condition as traceEventStart, so the two
                    // stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(311189722, changed, -1, "dk.brarono.appwidgets.ui.large.ShortcutsButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WidgetButtons.kt:95)");
                    }
                    Resources resources = context.getResources();
                    Resources.Theme theme = context.getTheme();
                    // In this variant $size is a color resource id, resolved against the context's
                    // theme.
                    int color = resources.getColor(this.$size, theme);
                    ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(com.google.android.gms.internal.mlkit_vision_barcode.q1_2.c(40.0f, this.$tintColorRes, color)), "", null, 0, null, composer2, 48, 28);
                    // In this variant $$changed supplies the image resource, not recompose flags.
                    // The image is sized to 26 dp.
                    ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(this.$$changed), "", SizeModifiersKt.size_3ABfNKs(GlanceModifier.Companion, Dp.constructor_impl(26)), 0, null, composer2, 48, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

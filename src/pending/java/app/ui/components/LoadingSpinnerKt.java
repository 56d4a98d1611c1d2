package app.ui.components;

import android.graphics.ColorFilter;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import app.map3.SolveFenScreenUpdate;

import com.google.android.gms.internal.mlkit_vision_barcode.jf_2;

import dk.brarono.okbilistkit.R;

import java.util.Arrays;

public abstract class LoadingSpinnerKt {
    /**
     * A 22 dp Lottie spinner that loops. Every layer is tinted with color, or with an unspecified
     * colour when color is null.
     */
    public static final void LoadingSpinner(final Modifier modifier, final Color color, Composer composer, final int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(-40449083);
        // Slot bits 1 to 3 track modifier and bits 4 to 6 track color.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changed(color) ? 32 : 16;
        }
        int i4 = i2;
        // 19 is 0x13 and 18 is 0x12. The body is skipped only when both parameters are unchanged
        // and bit 0 is clear.
        if (startRestartGroup.shouldExecute((i4 & 19) != 18, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-40449083, i4, -1, "dk.brarono.common.ui.components.LoadingSpinner (LoadingSpinner.kt:25)");
            }
            ColorFilter filter = com.airbnb.lottie.y.I;
            // SRC_ATOP keeps the animation's alpha and replaces its colour. A null color becomes
            // Unspecified before it is converted to ARGB.
            ColorFilter createBlendModeColorFilterCompat = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ColorKt.toArgb_8_81llA(color != null ? color.unbox_impl() : Color.Companion.getUnspecified_0d7_KjU()), BlendModeCompat.SRC_ATOP);
            // Tint every layer of the spinner animation
            String[] strArr = {"**"};
            // Every startReplaceableGroup must be closed by a matching endReplaceableGroup in
            // nesting order, otherwise the composer's slot table is corrupted.
            startRestartGroup.startReplaceableGroup(-1788530187);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1788530187, 6, -1, "com.airbnb.lottie.compose.rememberLottieDynamicProperty (LottieDynamicProperties.kt:46)");
            }
            startRestartGroup.startReplaceableGroup(1613443961);
            boolean changed = startRestartGroup.changed(strArr);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // Rebuild the remembered value when the key reports changed, or on first composition
            // when the slot is empty.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new k1.e_2(Arrays.copyOf(strArr, 1));
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            k1.e_2 keyPath = (k1.e_2) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.startReplaceableGroup(1613444012);
            boolean changed2 = startRestartGroup.changed(keyPath) | startRestartGroup.changed(createBlendModeColorFilterCompat);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // The property is rebuilt whenever either the key path or the filter reports a change.
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new h1.x(filter, keyPath, createBlendModeColorFilterCompat);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            h1.x colorFilterProperty = (h1.x) rememberedValue2;
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            startRestartGroup.endReplaceableGroup();
            h1.x[] colorFilterPropertyArr = {colorFilterProperty};
            startRestartGroup.startReplaceableGroup(-395574495);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-395574495, 8, -1, "com.airbnb.lottie.compose.rememberLottieDynamicProperties (LottieDynamicProperties.kt:27)");
            }
            // Keyed on the array's content hash, so the property list is rebuilt only when the
            // single element's hash changes.
            int hashCode = Arrays.hashCode(colorFilterPropertyArr);
            startRestartGroup.startReplaceableGroup(34468001);
            boolean changed3 = startRestartGroup.changed(hashCode);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new h1.w(kotlin.collections.c_2.j0(colorFilterPropertyArr));
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            h1.w dynamicProperties = (h1.w) rememberedValue3;
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            startRestartGroup.endReplaceableGroup();
            // Loads the raw spinner_data animation. The load state's value is what gets drawn.
            h1.u compositionLoadState = jf_2.c(new h1.v_2(R.raw.spinner_data), startRestartGroup, 0);
            // The caller's modifier comes first, and the 22 dp size is applied after it.
            Modifier sizedModifier = SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(22));
            // Integer.MAX_VALUE as the iteration count keeps the spinner running for as long as it
            // is shown.
            h1.n.a(compositionLoadState.getValue(), sizedModifier, false, Integer.MAX_VALUE, dynamicProperties, ContentScale.Companion.getCrop(), startRestartGroup, 1572864, 1605632, 0, 4112316);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart reuses the same modifier, color and i.
            endRestartGroup.updateScope(new SolveFenScreenUpdate(modifier, color, i, 1));
        }
    }
}

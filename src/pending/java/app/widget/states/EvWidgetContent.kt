package app.widget.states;

import android.content.Context;

import androidx.compose.foundation.j;
import androidx.compose.foundation.text.input.internal.selection.d;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;

import dk.ok.android.obrono.R;
import app.widget.data.BraleTorData;
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2;
import ui.receipt.ScreenDispatchLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composables of the large EV widget (EVBraleTor.kt)
public abstract class EvWidgetContent {

    public static final void addressText(String address, GlanceModifier modifier, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(-415316870);
        // 0x30 marks the modifier parameter as static, so only a change in address can stop this
        // group from being skipped.
        int $dirty = ((paint & 6) == 0 ? ($composer2.changed(address) ? 4 : 2) | paint : paint) | 0x30;
        GlanceModifier modifier2;
        // 0x13 keeps the force bit and one bit from each parameter's slot; the body is skipped
        // only when it equals 18, meaning address is unchanged and no force is set.
        if ($composer2.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-415316870, $dirty, -1, "com.example.appwidgets.ui.large.states.AddressText (EVBraleTor.kt:145)");
            }
            long sp = TextUnitKt.getSp(13);
            ColorProvider provider = q1_2.b(R.color.widget_text_secondary);
            int normal = FontWeight.Companion.getNormal_WjrlUT0();
            TextStyle style = new TextStyle(provider, TextUnit.box_impl(sp), FontWeight.box_impl(normal), null, null, null, null, 120, null);
            // The body always draws with the empty modifier; the passed modifier is only carried
            // forward when the group is skipped.
            modifier2 = companion;
            // maxLines is 1, and 0xc00 marks that constant argument as static.
            TextKt.Text(address, modifier2, style, 1, $composer2, $dirty & 0xe | 0xc00 | $dirty & 0x70, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
            modifier2 = modifier;
        }
        // The restart lambda captures the original paint flags, so a restart sees them again with
        // the force bit added.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TextUpdater(address, modifier2, paint, 0));
        }
    }

    /**
     * Lays out the EV widget as one full-width row whose children come from WidgetContent variant
     * 0.
     */
    public static final void evBraleTor(BraleTorData braleTorData, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(1908107274);
        int $dirty = paint;
        if ((paint & 6) == 0) {
            $dirty |= $composer2.changed(braleTorData) ? 4 : 2;
        }
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1908107274, $dirty, -1, "com.example.appwidgets.ui.large.states.EVBraleTor (EVBraleTor.kt:32)");
            }
            Context context = $composer2.consume(CompositionLocalsKt.getLocalContext());
            // Padding is start 10, top 16, end 4 and bottom 12 dp.
            GlanceModifier rowModifier = PaddingKt.padding_qDBjuR0(SizeModifiersKt.fillMaxWidth(GlanceModifier.Companion), Dp.constructor_impl(10), Dp.constructor_impl(16), Dp.constructor_impl(4), Dp.constructor_impl(12));
            int i = 1152448806;
            // 3072 marks the content lambda as static, and mask 6 leaves both alignments at their
            // defaults.
            RowKt.Row_lMAjyxE(rowModifier, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(i, true, new WidgetContent(context, braleTorData, 0), $composer2, 54), $composer2, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenUpdater(braleTorData, paint, 0));
        }
    }

    public static final void statusText(boolean flag, String firstText, String secondText, String thirdText, GlanceModifier modifier, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(1934181284);
        int $dirty = paint;
        if ((paint & 6) == 0) {
            $dirty |= $composer2.changed(flag) ? 4 : 2;
        }
        if ((paint & 48) == 0) {
            $dirty |= $composer2.changed(firstText) ? 32 : 16;
        }
        if ((paint & 384) == 0) {
            $dirty |= $composer2.changed(secondText) ? 256 : 128;
        }
        // 0x6000 marks the modifier as static, so only flag and the three strings can force a
        // re-run.
        int $dirty2 = ((paint & 3072) == 0 ? $dirty | ($composer2.changed(thirdText) ? 2048 : 1024) : $dirty) | 0x6000;
        GlanceModifier modifier2;
        // 9363 picks the force bit plus one bit from each of five parameter slots; 9362 is that
        // set without force, so the body is skipped only when all five are unchanged.
        if ($composer2.shouldExecute(($dirty2 & 9363) != 9362, $dirty2 & 1)) {
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1934181284, $dirty2, -1, "com.example.appwidgets.ui.large.states.StatusText (EVBraleTor.kt:165)");
            }
            ColorProvider provider = q1_2.b(R.color.widget_ev_text);
            int i = -565685758;
            // Shifting by 12 moves the modifier's bits into the Box's first slot, and 0x180 marks
            // the content lambda as static.
            BoxKt.Box(companion, null, (Function2) ComposableLambdaKt.rememberComposableLambda(i, true, new d(flag, firstText, provider, secondText, thirdText), $composer2, 54), $composer2, $dirty2 >> 12 & 0xe | 0x180, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = companion;
        } else {
            $composer2.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the original paint, not $dirty2, so its change bits are
            // computed again on restart.
            endRestartGroup.updateScope(new j(paint, 7, firstText, secondText, thirdText, modifier2, flag));
        }
    }

    public static final void statusTitleText(String title, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(-242664361);
        int $dirty = paint;
        if ((paint & 6) == 0) {
            $dirty |= $composer2.changed(title) ? 4 : 2;
        }
        // The body is skipped only when title is unchanged and the force bit is clear.
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-242664361, $dirty, -1, "com.example.appwidgets.ui.large.states.StatusTitleText (EVBraleTor.kt:111)");
            }
            long sp = TextUnitKt.getSp(19);
            ColorProvider provider = q1_2.b(R.color.widget_ev_text);
            int normal = FontWeight.Companion.getNormal_WjrlUT0();
            // A null modifier with default mask 2 makes Text use its default modifier; the title
            // is limited to one line.
            TextKt.Text(title, null, new TextStyle(provider, TextUnit.box_impl(sp), FontWeight.box_impl(normal), null, null, null, null, 120, null), 1, $composer2, $dirty & 0xe | 0xc00, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenDispatchLambda(title, paint, 6));
        }
    }

    public static final void updateTimeText(String updateTime, GlanceModifier modifier, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(1836344924);
        int $dirty = ((paint & 6) == 0 ? ($composer2.changed(updateTime) ? 4 : 2) | paint : paint) | 0x30;
        GlanceModifier modifier2;
        if ($composer2.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1836344924, $dirty, -1, "com.example.appwidgets.ui.large.states.UpdateTimeText (EVBraleTor.kt:127)");
            }
            long sp = TextUnitKt.getSp(11);
            ColorProvider provider = q1_2.b(R.color.widget_text_light);
            int end = TextAlign.Companion.getEnd_ROrN78o();
            int medium = FontWeight.Companion.getMedium_WjrlUT0();
            // Mask 104 is 120 without bit 4, because textAlign is passed here; fontStyle,
            // textDecoration and fontFamily stay at their defaults.
            TextStyle style = new TextStyle(provider, TextUnit.box_impl(sp), FontWeight.box_impl(medium), null, TextAlign.box_impl(end), null, null, 104, null);
            modifier2 = companion;
            // The time text is single-line and end-aligned at 11 sp in medium weight.
            TextKt.Text(updateTime, modifier2, style, 1, $composer2, $dirty & 0xe | 0xc00 | $dirty & 0x70, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TextUpdater(updateTime, modifier2, paint, 1));
        }
    }
}

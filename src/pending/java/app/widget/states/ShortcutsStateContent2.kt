package app.widget.states;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import app.widget.data.BraleTorData;

import kotlin.jvm.functions.Function3;

/**
 * Holds the composable for the shortcuts state of the large widget.
 */
public abstract class ShortcutsStateContent2 {

    public static final void shortcutsState(BraleTorData braleTorData, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(1196928004);
        int $dirty = paint;
        if ((paint & 6) == 0) {
            $dirty |= $composer2.changed(braleTorData) ? 4 : 2;
        }
        // The body runs when braleTorData changed or the force bit is set.
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1196928004, $dirty, -1, "com.example.appwidgets.ui.large.states.ShortcutsState (ShortcutsState.kt:31)");
            }
            // The context comes from the Glance composition local and is handed to the column
            // content.
            Context context = $composer2.consume(CompositionLocalsKt.getLocalContext());
            GlanceModifier columnModifier = SizeModifiersKt.fillMaxSize(GlanceModifier.Companion);
            int i = 917221966;
            // 3072 marks the content lambda as static, and mask 6 leaves both column alignments at
            // their defaults.
            ColumnKt.Column_K4GKKTE(columnModifier, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(i, true, new WidgetContent(context, braleTorData, 6), $composer2, 54), $composer2, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Variant 2 reaches the default branch of ScreenUpdater, which calls shortcutsState
            // again.
            endRestartGroup.updateScope(new ScreenUpdater(braleTorData, paint, 2));
        }
    }
}

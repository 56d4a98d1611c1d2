package app.widget2;

import app.compose2.ComposeLambda2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.jvm.functions.Function2;

public abstract class LoadingStateKt {
    /**
     * Draws a box that fills the widget and centres its content. The content is built from the
     * Context read from the composition. The int carries the caller's change flags.
     */
    public static final void LoadingState(Composer composer, int i) {
        Composer restartComposer = composer.startRestartGroup(674902581);
        // If the flags show nothing changed, the body is skipped and the previous output is kept.
        if (restartComposer.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(674902581, i, -1, "dk.brarono.appwidgets.ui.shared.LoadingState (LoadingState.kt:12)");
            }
            Context context = restartComposer.consume(CompositionLocalsKt.getLocalContext());
            BoxKt.Box(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), Alignment.Companion.getCenter(), (Function2) ComposableLambdaKt.rememberComposableLambda(-159468397, true, new WidgetTextComposable(context, 0), restartComposer, 54), restartComposer, (Alignment.$stable << 3) | 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null result means no restart scope was registered, so no rerun callback is attached.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun callback is given the same flags i that this call received.
            endRestartGroup.updateScope(new ComposeLambda2(i, 25));
        }
    }
}

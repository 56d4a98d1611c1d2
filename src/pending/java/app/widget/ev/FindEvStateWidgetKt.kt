package app.widget.ev;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.CompositionLocalsKt;

import app.map3.PreviewUpdateLambda;
import app.widget.small.SmallWidgetKt;
import app.widget2.WidgetTextComposable;

import dk.ok.android.obrono.R;

public abstract class FindEvStateWidgetKt {
    public static final void FindEVStateState(Composer composer, final int i) {
        Composer $composer;
        Composer startRestartGroup = composer.startRestartGroup(-1882062820);
        // A zero i lets the composer skip this group and keep the previous output.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1882062820, i, -1, "dk.brarono.appwidgets.ui.small.ev.remote.states.FindEVStateState (FindEVStateState.kt:14)");
            }
            // Read the context from the Glance composition local, because the text lambda below
            // needs it.
            Context context = startRestartGroup.consume(CompositionLocalsKt.getLocalContext());
            $composer = startRestartGroup;
            // Fixed route "select_filter?ev", EV charging icon, size 55 and the "find nearby"
            // label. Only the text lambda depends on runtime state.
            SmallWidgetKt.SmallWidget("select_filter?ev", null, R.drawable.icon_widgets_ev_charging, 55.0f, dk.brarono.okdevicekit.R.color.app_cvi_maroon_700, ComposableLambdaKt.rememberComposableLambda(-556233865, true, new WidgetTextComposable(context, 1), startRestartGroup, 54), R.string.small_widget_find_nearby, R.drawable.icon_widget_distance, startRestartGroup, 199686, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer = startRestartGroup;
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition this function runs again with the same i.
            endRestartGroup.updateScope(new PreviewUpdateLambda(i, 2));
        }
    }
}

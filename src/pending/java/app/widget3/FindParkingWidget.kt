package app.widget3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.CompositionLocalsKt;

import dk.ok.android.obrono.R;

import app.widget.small.SmallWidgetKt;

import app.widget2.WidgetTextComposable;

import shape.dk.okbil.pages.giftcard_campaign.screens.ScreenContentDispatcher;

/** Small widget state that offers to find nearby parking. */
public abstract class FindParkingWidget {

    /**
     * Restartable composable. i carries the change bits from the caller and is passed unchanged to
     * the restart lambda.
     */
    public static final void content(Composer composer, final int i) {
        Composer composer2;
        // This group key and the one given to traceEventStart must stay equal and unique to this
        // function.
        Composer restartedComposer = composer.startRestartGroup(-2013538911);
        // The body is skipped when the composer reports that nothing it depends on has changed.
        // skipToGroupEnd then keeps the previous output.
        if ((restartedComposer.shouldExecute(i != 0, i & 1) ? 1 : null) != null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2013538911, i, -1, "dk.brarono.appwidgets.ui.small.parking.states.FindParkingState (FindParkingState.kt:14)");
            }
            Context context = (Context) restartedComposer.consume(CompositionLocalsKt.getLocalContext());
            composer2 = restartedComposer;
            // The context is read from the composition local above. The two trailing integers are
            // the change and default bit masks that SmallWidget expects.
            SmallWidgetKt.SmallWidget("select_filter?parking", null, R.drawable.icon_widgets_parking, 55.0f, R.color.widget_parking, ComposableLambdaKt.rememberComposableLambda(240352188, true, new WidgetTextComposable(context, 2), restartedComposer, 54), R.string.small_widget_find_nearby, R.drawable.icon_widget_distance, restartedComposer, 199686, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartedComposer.skipToGroupEnd();
            composer2 = restartedComposer;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // endRestartGroup returns null when nothing read in this group can trigger recomposition,
        // so no restart lambda is registered.
        if (endRestartGroup != null) {

            endRestartGroup.updateScope(new ScreenContentDispatcher(i, 19));
        }
    }
}

/*
 * Holds three composable lambdas, each built once when the class loads with its own fixed key, the
 * non-tracking flag and a body from a class in the import list. Callers share these instances
 * rather than creating new ones.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.camera.core.processing.concurrent.b_2;
import androidx.compose.foundation.text.selection.h;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.d;

public abstract class ChartSlotLambdas {

    public static final ComposableLambda legendLambda = ComposableLambdaKt.composableLambdaInstance(-682649753, false, new b_2(23));

    public static final ComposableLambda barLambda = ComposableLambdaKt.composableLambdaInstance(-243949152, false, new h(2));

    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(1200183578, false, new d(23));
}

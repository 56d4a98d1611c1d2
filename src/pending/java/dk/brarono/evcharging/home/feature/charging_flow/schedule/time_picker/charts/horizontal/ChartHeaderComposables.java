/*
 * One shared composable lambda, created at class initialization with a fixed key, tracking turned
 * off, and a new d(28) as its body.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.d;

public abstract class ChartHeaderComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1359512745, false, new d(28));
}

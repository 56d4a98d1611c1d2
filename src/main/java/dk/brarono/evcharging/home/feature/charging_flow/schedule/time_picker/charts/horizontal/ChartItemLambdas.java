/*
 * Holds one composable lambda for callers to share. It is created once, when the class loads, with
 * a fixed key and the non-tracking flag.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.LambdaDispatcher;

public abstract class ChartItemLambdas {

    public static final ComposableLambda priceLabelLambda = ComposableLambdaKt.composableLambdaInstance(-92744631, false, new LambdaDispatcher(22));
}

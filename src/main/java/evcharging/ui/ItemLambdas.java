/*
 * Holds two composable lambdas created once when the class loads. Each has a fixed key, wraps a
 * ComposeLambdaDispatcher chosen by its number, and is created with tracking off.
 */
package evcharging.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class ItemLambdas {
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(1027775799, false, new ComposeLambdaDispatcher(17));
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(490451084, false, new ComposeLambdaDispatcher(18));
}

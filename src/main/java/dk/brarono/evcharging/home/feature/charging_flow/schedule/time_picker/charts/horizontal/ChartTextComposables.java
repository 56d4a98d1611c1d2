/*
 * Four shared composable lambdas, each created once at class initialization with its own fixed
 * key, tracking turned off, and a LambdaDispatcher chosen by a distinct integer from 24 to 27.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.LambdaDispatcher;

public abstract class ChartTextComposables {
    /**
     * Keys must stay distinct and stable, because composableLambdaInstance uses them to tell the
     * lambdas apart.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1469458883, false, new LambdaDispatcher(24));
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(952294876, false, new LambdaDispatcher(25));
    public static final ComposableLambda legendLambda = ComposableLambdaKt.composableLambdaInstance(1393311628, false, new LambdaDispatcher(26));
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-479901909, false, new LambdaDispatcher(27));
}

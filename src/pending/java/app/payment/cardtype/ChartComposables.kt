package app.payment.cardtype;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class ChartComposables {

    /**
     * Compose uses each integer key to identify its lambda, so keys must stay unique and
     * unchanged. Dispatcher indices here are 10 and 11.
     */
    public static final ComposableLambda chartLambdaFirst = ComposableLambdaKt.composableLambdaInstance(-787499041, false, new ComposeLambdaDispatcher(10));
    public static final ComposableLambda chartLambdaSecond = ComposableLambdaKt.composableLambdaInstance(-484611650, false, new ComposeLambdaDispatcher(11));

}

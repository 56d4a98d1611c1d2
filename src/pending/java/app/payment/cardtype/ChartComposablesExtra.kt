package app.payment.cardtype;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class ChartComposablesExtra {

    /**
     * This follows the same pattern as ChartComposables, continuing with dispatcher indices 12 and
     * 13 under their own unique keys.
     */
    public static final ComposableLambda chartLambdaThird = ComposableLambdaKt.composableLambdaInstance(-371940153, false, new ComposeLambdaDispatcher(12));
    public static final ComposableLambda chartLambdaFourth = ComposableLambdaKt.composableLambdaInstance(-608557978, false, new ComposeLambdaDispatcher(13));

}

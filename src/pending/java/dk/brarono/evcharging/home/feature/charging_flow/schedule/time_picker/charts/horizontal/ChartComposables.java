package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.camera.core.processing.concurrent.b_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one composable lambda that is created once and shared. -1553104324 is its Compose group
 * key, so it must stay unique among composable lambdas.
 */
public abstract class ChartComposables {
    public static final ComposableLambda chartLambda = ComposableLambdaKt.composableLambdaInstance(-1553104324, false, new b_2(24));
}

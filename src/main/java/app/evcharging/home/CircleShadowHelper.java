/*
 * Holds two shared composable lambdas, each created once in the static initializer with its own
 * fixed key and tracking off, and each wrapping a ComposeLambdaDispatcher built with a different
 * selector value.
 */
package app.evcharging.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class CircleShadowHelper {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(-660794687, false, new ComposeLambdaDispatcher(23));
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(905613400, false, new ComposeLambdaDispatcher(24));
    }
}

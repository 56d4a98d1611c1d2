/*
 * Holds two ComposableLambda instances built once when the class loads, each wrapping a
 * ComposeLambdaDispatcher chosen by index 8 or 9, so callers share them.
 */
package app.evcharging.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class ComposableSingletons {
    /**
     * The integer is the lambda's fixed key and false marks it as untracked.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1351462149, false, new ComposeLambdaDispatcher(8));
    public static final ComposableLambda popupLambda = ComposableLambdaKt.composableLambdaInstance(-683866213, false, new ComposeLambdaDispatcher(9));
}

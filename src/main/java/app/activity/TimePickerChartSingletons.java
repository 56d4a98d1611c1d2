/*
 * Holds one composable lambda in a static field. It is created once, when the class initializes,
 * around a ComposeLambdaDispatcher built with 3, and every user shares that same instance.
 */
package app.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class TimePickerChartSingletons {
    public static final ComposableLambda chartLambda = ComposableLambdaKt.composableLambdaInstance(46046348, false, new ComposeLambdaDispatcher(3));
}

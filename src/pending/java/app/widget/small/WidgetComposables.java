package app.widget.small;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

/**
 * One shared composable lambda, created once when this class loads.
 */
public abstract class WidgetComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1637645211, false, new LambdaDispatcher(26));
}

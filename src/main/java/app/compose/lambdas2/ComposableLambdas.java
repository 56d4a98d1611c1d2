/*
 * Holds one composable lambda, created once at class load with a fixed key and not tracked,
 * wrapping a LambdaDispatcher built with 0.
 */
package app.compose.lambdas2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-2133208506, false, new LambdaDispatcher(0));
}

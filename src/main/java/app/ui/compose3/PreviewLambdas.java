/*
 * Holds two composable lambdas created once, at class load: one wraps LambdaDispatcher 6 and the
 * other ComposeLambdaRouter 8, each under its own fixed integer key.
 */
package app.ui.compose3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;
import app.compose5.ComposeLambdaRouter;

public abstract class PreviewLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(854337472, false, new LambdaDispatcher(6));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(660259362, false, new ComposeLambdaRouter(8));
}

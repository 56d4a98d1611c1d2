/*
 * Holds two composable lambdas created once, at class load, around LambdaDispatcher 7 and
 * LambdaDispatcher 8. Each is given its own fixed integer key as the first argument.
 */
package app.ui.compose3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

public abstract class ExtraPreviewLambdas {
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-467192118, false, new LambdaDispatcher(7));
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(38195432, false, new LambdaDispatcher(8));
}

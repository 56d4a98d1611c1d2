package app.compose9;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

/**
 * Shared lambdas built once at class load. Each has its own fixed key and its own dispatcher
 * argument, 12 to 14.
 */
public abstract class ComposeLambdas {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1084018737, false, new ComposableLambdaDispatcher(12));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-959703821, false, new ComposableLambdaDispatcher(13));
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(-1702054568, false, new ComposableLambdaDispatcher(14));
}

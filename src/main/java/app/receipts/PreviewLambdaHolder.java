/*
 * Holds a single ComposableLambda, built once at class initialization with tracking off and a
 * ComposeLambdaRouter(7) body.
 */
package app.receipts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose5.ComposeLambdaRouter;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-961576708, false,
            new ComposeLambdaRouter(7));
}

/*
 * Holds one composable lambda, built once at class load from a fixed key and a ComposeLambdaRouter
 * constructed with 0, for shared reuse.
 */
package app.compose5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {

    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    597243795,
                    false,
                    new ComposeLambdaRouter(0));
}

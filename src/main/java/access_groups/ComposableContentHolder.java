/*
 * Exposes one composable lambda, created once at class load with a fixed key, untracked, wrapping
 * the router built with 9.
 */
package access_groups;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose5.ComposeLambdaRouter;

public abstract class ComposableContentHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(964698956, false, new ComposeLambdaRouter(9));
}

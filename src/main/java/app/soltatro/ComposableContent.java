/*
 * Holds one composable lambda, created once at class init with a fixed key and tracking off, that
 * delegates to LambdaDispatcher(1).
 */
package app.soltatro;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

public abstract class ComposableContent {

    public static final ComposableLambda content;

    static {
        ComposableLambda c = ComposableLambdaKt.composableLambdaInstance(1311283109, false, new LambdaDispatcher(1));
        content = c;
    }
}

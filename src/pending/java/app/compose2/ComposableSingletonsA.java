/*
 * Creates one ComposableLambda when the class loads and shares it through content; its block is a
 * LambdaDispatcher built with 2.
 */
package app.compose2;

import app.compose.lambdas.LambdaDispatcher;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsA {
    public static final ComposableLambda content;

    static {
        final int p = 2;
        content = ComposableLambdaKt.composableLambdaInstance(
                -1903473079,
                false,
                new LambdaDispatcher(p)
        );
    }
}

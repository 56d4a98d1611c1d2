/*
 * Holds a single ComposableLambda made at class load, untracked since false is passed, wrapping a
 * LambdaDispatcher constructed with 3.
 */
package app.compose2;

import app.compose.lambdas.LambdaDispatcher;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsB {
    public static final ComposableLambda content;

    static {
        final int p = 3;
        content = ComposableLambdaKt.composableLambdaInstance(
                -966358873,
                false,
                new LambdaDispatcher(p)
        );
    }
}

/*
 * Creates one shared, untracked ComposableLambda when the class loads, under a fixed key, with a
 * LambdaDispatcher built with 1 as its body.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.LambdaDispatcher;

public abstract class ComposableSingletons {

    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1218792414, false, new LambdaDispatcher(1));
}

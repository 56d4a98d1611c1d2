/*
 * Exposes one shared, untracked ComposableLambda, created at class initialization around
 * ComposableLambdaDispatcher built with 1.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyStateComposables {
    public static final ComposableLambda emptyStateContent = ComposableLambdaKt.composableLambdaInstance(61207813, false, new ComposableLambdaDispatcher(1));
}

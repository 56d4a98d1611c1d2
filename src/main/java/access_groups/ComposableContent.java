/*
 * Holds five composable lambdas that are built once when the class loads and shared by every
 * caller. Each wraps a router or dispatcher object whose int argument picks the content it draws,
 * and each has its own fixed key.
 */
package access_groups;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose5.ComposeLambdaRouter;
import app.compose.lambdas2.LambdaDispatcher;

public abstract class ComposableContent {
    /**
     * The false argument creates the lambda untracked; the other four fields follow the same
     * pattern.
     */
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-366146627, false, new ComposeLambdaRouter(10));

    public static final ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(1379500209, false, new LambdaDispatcher(9));

    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(768913483, false, new LambdaDispatcher(10));

    public static final ComposableLambda loadingContent = ComposableLambdaKt.composableLambdaInstance(-824739017, false, new LambdaDispatcher(11));

    public static final ComposableLambda errorContent = ComposableLambdaKt.composableLambdaInstance(-1961949108, false, new ComposeLambdaRouter(11));
}

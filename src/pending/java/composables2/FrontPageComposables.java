/*
 * Holds two composable lambdas created once when the class loads. Each wraps a
 * ComposableSingletonsLambda body under its own fixed key, with false passed as the tracked
 * argument.
 */
package composables2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.dk.okbil.pages.frontpage.ComposableSingletonsLambda;

public abstract class FrontPageComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(875569069, false, new ComposableSingletonsLambda(26));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1398019594, false, new ComposableSingletonsLambda(27));
}

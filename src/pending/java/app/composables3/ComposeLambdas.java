/*
 * Creates three composable lambdas once at class initialization, each with a fixed integer key and
 * tracking turned off: two wrap transition content and one wraps a dispatcher.
 */
package app.composables3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class ComposeLambdas {
    /**
     * The content indices are crossed: variant 0 wraps SolveFenTransitionContent(1) and variant 1
     * wraps (0). Keep that pairing when renaming.
     */
    public static final ComposableLambda transitionVariant0Lambda = ComposableLambdaKt.composableLambdaInstance(1474287168, false, new SolveFenTransitionContent(1));
    /**
     * Keep the keys unchanged so each lambda keeps the identity the Compose runtime uses for it.
     */
    public static final ComposableLambda transitionVariant1Lambda = ComposableLambdaKt.composableLambdaInstance(566116470, false, new SolveFenTransitionContent(0));

    public static final ComposableLambda dispatcherLambda = ComposableLambdaKt.composableLambdaInstance(1302570580, false, new ComposableLambdaDispatcher(18));
}

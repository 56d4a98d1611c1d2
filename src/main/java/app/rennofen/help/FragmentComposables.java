/*
 * Holds one ComposableLambda, built once at class load under a fixed key, untracked, that
 * delegates to a LambdaDispatcher.
 */
package app.rennofen.help;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

public abstract class FragmentComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-855244783, false, new LambdaDispatcher(27));
}

/*
 * Holds two composable lambdas that are created once at class load, so every use shares the same
 * instances.
 */
package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder2 {
    /**
     * Both pass false for tracked and differ only in key and h argument.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1043759040, false, new androidx.compose.foundation.text.selection.h(5));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-1983965578, false, new androidx.compose.foundation.text.selection.h(6));
}

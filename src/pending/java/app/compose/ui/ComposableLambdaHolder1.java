/*
 * Keeps two shared composable lambdas, built once when the class loads and reused by every reader.
 */
package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder1 {
    /**
     * Each has a fixed key, its own h instance, and false as the tracked argument.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(841087588, false, new androidx.compose.foundation.text.selection.h(3));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-1246471782, false, new androidx.compose.foundation.text.selection.h(4));
}

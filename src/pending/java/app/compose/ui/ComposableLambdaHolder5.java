/*
 * Supplies two composable lambdas created a single time when the class is loaded and shared by all
 * readers.
 */
package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder5 {
    /**
     * Each pairs its own fixed key with its own h instance, untracked.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1392808876, false, new androidx.compose.foundation.text.selection.h(9));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1419422346, false, new androidx.compose.foundation.text.selection.h(10));
}

/*
 * Two composable lambdas built once during static initialisation; the abstract class itself cannot
 * be instantiated.
 */
package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder3 {
    /**
     * Keys and h arguments are distinct per field; the tracked argument is false in both.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1274509524, false, new androidx.compose.foundation.text.selection.h(7));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1548508002, false, new androidx.compose.foundation.text.selection.h(8));
}

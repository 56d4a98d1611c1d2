/*
 * Defines two static composable lambdas, initialised once at class load so that every caller gets
 * the same objects.
 */
package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder6 {
    /**
     * tracked is false for both; only the key and h argument vary.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-2065963333, false, new androidx.compose.foundation.text.selection.h(11));
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-680466126, false, new androidx.compose.foundation.text.selection.h(12));
}

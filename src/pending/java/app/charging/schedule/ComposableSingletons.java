/*
 * Holds one composable lambda, created at class load with a fixed key and tracking off, that wraps
 * a b_2 built with 9.
 */
package app.charging.schedule;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-834944550, false, new androidx.camera.core.processing.concurrent.b_2(9));
}

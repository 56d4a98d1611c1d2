/*
 * Creates one shared composable lambda at class load, with a fixed key, tracking off, and a b_2
 * block.
 */
package app.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1433701740, false,
            new androidx.camera.core.processing.concurrent.b_2(2));
}

package app.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder4 {
    /**
     * The key must stay unique among composable lambda instances.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-450730304, false, new androidx.camera.core.processing.concurrent.b_2(29));
}

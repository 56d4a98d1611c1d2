/*
 * Holds three composable lambdas, each created once at class load with its own fixed key and
 * tracking off.
 */
package app.ui.common;

import androidx.camera.core.processing.concurrent.b_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    /**
     * The three wrap the same block type and differ only by the int passed to it.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1572177906, false, new b_2(6));

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-477676245, false, new b_2(7));

    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(1636983009, false, new b_2(8));
}

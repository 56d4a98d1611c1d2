/*
 * Three composable lambdas created once, when the class loads. Each one has its own fixed key, is
 * created with tracking off, and wraps a b_2 instance built with a different integer (10, 11 and
 * 12).
 */
package app.charging.schedule;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(329513687, false, new androidx.camera.core.processing.concurrent.b_2(10));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-143721963, false, new androidx.camera.core.processing.concurrent.b_2(11));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-614172585, false, new androidx.camera.core.processing.concurrent.b_2(12));
}

/*
 * Holds two composable lambdas in static fields. Each is created once at class initialization with
 * its own key, tracking off, and a b_2 built with 27 or 28, and every caller reuses the same
 * objects.
 */
package app.onboarding.addvehicle;

import androidx.camera.core.processing.concurrent.b_2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda previewLambdaOne = ComposableLambdaKt.composableLambdaInstance(698553048, false, new b_2(27));
    public static final ComposableLambda previewLambdaTwo = ComposableLambdaKt.composableLambdaInstance(115018191, false, new b_2(28));
}

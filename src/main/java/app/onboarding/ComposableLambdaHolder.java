/*
 * Builds one ComposableLambda at class initialization, with key 351172848, tracking off and a
 * LambdaDispatcher(2) body, and shares it with every caller.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

// Shared composable lambda instance
public abstract class ComposableLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(351172848, false,
            new LambdaDispatcher(2));
}

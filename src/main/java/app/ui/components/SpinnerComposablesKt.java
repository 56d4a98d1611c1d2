/*
 * Holds two untracked composable lambdas, created once at class load from ComposableLambda2 with
 * arguments 14 and 15 under distinct fixed keys.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class SpinnerComposablesKt {
    public static final ComposableLambda spinnerLambda = ComposableLambdaKt.composableLambdaInstance(1534665548, false, new ComposableLambda2(14));
    public static final ComposableLambda spinnerLambda2 = ComposableLambdaKt.composableLambdaInstance(737642178, false, new ComposableLambda2(15));
}

/*
 * Holds one shared, non-tracked composable lambda, created once at class load around
 * ComposableLambda2 with argument 9.
 */
package app.state3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-480971642, false, new ComposableLambda2(9));
}

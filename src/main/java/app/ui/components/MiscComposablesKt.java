/*
 * Holds one composable lambda built once at class load from ComposableLambdas(2), with a fixed key
 * and tracking off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;

public abstract class MiscComposablesKt {
    public static final ComposableLambda miscLambda = ComposableLambdaKt.composableLambdaInstance(1043343406, false, new ComposableLambdas(2));
}

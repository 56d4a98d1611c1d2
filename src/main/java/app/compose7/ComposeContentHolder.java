/*
 * Holds one shared composable lambda, created once at class load, that wraps a ComposableLambda2
 * built with argument 5.
 */
package app.compose7;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ComposeContentHolder {
    public static final ComposableLambda composableContent = ComposableLambdaKt.composableLambdaInstance(588738558, false, new ComposableLambda2(5));
}

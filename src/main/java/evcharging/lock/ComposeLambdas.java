/*
 * Holds one composable lambda created once at class load, with a fixed key, tracking disabled, and
 * a ComposableLambda2 built with 4.
 */
package evcharging.lock;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ComposeLambdas {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(483577915, false, new ComposableLambda2(4));
}

/*
 * Holds one untracked composable lambda built once at class load from ComposableLambda2(13) under
 * a fixed key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ToastComposablesKt {
    public static final ComposableLambda toastLambda = ComposableLambdaKt.composableLambdaInstance(-428071472, false, new ComposableLambda2(13));
}

/*
 * Holds one shared ComposableLambda, created at class load with a fixed key, untracked, wrapping a
 * ComposableLambda2 built with 10.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(
            -152670391,
            false,
            new ComposableLambda2(10));
}

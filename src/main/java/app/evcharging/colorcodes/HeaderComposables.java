/*
 * Holds one untracked composable lambda, created once when the class loads under a fixed key, that
 * wraps a ComposableLambda2 with variant 6.
 */
package app.evcharging.colorcodes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class HeaderComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-103178375, false, new ComposableLambda2(6));
}

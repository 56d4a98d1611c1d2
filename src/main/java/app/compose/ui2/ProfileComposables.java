/*
 * Holds one shared composable lambda, created once at class initialisation with a fixed key,
 * untracked, around a LambdaDispatcher built with 24.
 */
package app.compose.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

public abstract class ProfileComposables {
    public static final ComposableLambda profileLambda;

    static {
        profileLambda = ComposableLambdaKt.composableLambdaInstance(-928257803, false, new LambdaDispatcher(24));
    }
}

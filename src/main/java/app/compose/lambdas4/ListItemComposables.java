/*
 * Exposes one shared, untracked ComposableLambda whose body is ComposableLambdas built with 25. It
 * is created once at class initialization.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;

public abstract class ListItemComposables {
    public static final ComposableLambda listItemContent = ComposableLambdaKt.composableLambdaInstance(-1013151583, false, new ComposableLambdas(25));
}

package app.ui.lambdas2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class ComposableLambdas {
    /**
     * Single shared instance created when the class loads; the integer is its composition key and
     * false marks it as not tracked.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1880872097, false, new ComposableLambdaDispatcher(4));
}

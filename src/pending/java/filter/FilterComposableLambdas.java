/*
 * Holds two composable lambdas, each created once at class load with its own fixed key and not
 * tracked, wrapping the objects passed to them.
 */
package filter;

import androidx.compose.foundation.text.selection.h;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose5.ComposeLambdaRouter;

public abstract class FilterComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-808231240, false, new h(13));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(990924029, false, new ComposeLambdaRouter(6));
}

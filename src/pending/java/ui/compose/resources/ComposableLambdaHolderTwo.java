/*
 * Holds one static ComposableLambda, built once at class load with tracking off, around a
 * ComposableLambdaDispatcher constructed with 23.
 */
package ui.compose.resources;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class ComposableLambdaHolderTwo {
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(-312697967, false, new ComposableLambdaDispatcher(23));
}

/*
 * Holds one static ComposableLambda, built once at class load with tracking off, around a
 * ComposableLambdaDispatcher constructed with 22.
 */
package ui.compose.resources;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class ComposableLambdaHolderOne {
    public static final ComposableLambda homeLambda = ComposableLambdaKt.composableLambdaInstance(1324435627, false, new ComposableLambdaDispatcher(22));
}

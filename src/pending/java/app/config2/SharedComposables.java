/*
 * One ComposableLambda created at class load, with ComposableLambdaDispatcher selector 5 as its
 * body and shared by every reader of the field.
 */
package app.config2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class SharedComposables {
   public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1220820963, false,
         new ComposableLambdaDispatcher(5));
}

/*
 * Holds one static composable lambda, Placeholder, created once under a fixed key, untracked, and
 * backed by ComposableLambdas selector 17.
 */
package app.outoforder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;

public abstract class ChartComposables {
   public static final ComposableLambda Placeholder = ComposableLambdaKt.composableLambdaInstance(
      1522979973, false, new ComposableLambdas(17)
   );
}

/*
 * Holds one static composable lambda, Content, registered once under a fixed key, untracked, and
 * backed by ComposableLambda2 selector 22.
 */
package app.pricechart;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ComposableLambdas {
   public static final ComposableLambda Content = ComposableLambdaKt.composableLambdaInstance(-1738423153,
      false,
      new ComposableLambda2(22));
}

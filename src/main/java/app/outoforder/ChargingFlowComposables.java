/*
 * Declares two static composable lambdas, Header and Footer, each registered once under its own
 * fixed key as untracked and backed by ComposableLambdas with selector 15 or 16.
 */
package app.outoforder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;

public abstract class ChargingFlowComposables {
   public static final ComposableLambda Header =
      ComposableLambdaKt.composableLambdaInstance(
         2135921886,
         false,
         new ComposableLambdas(15)
      );
   public static final ComposableLambda Footer =
      ComposableLambdaKt.composableLambdaInstance(
         -453706706,
         false,
         new ComposableLambdas(16)
      );
}

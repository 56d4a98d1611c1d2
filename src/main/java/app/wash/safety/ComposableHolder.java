/*
 * Holds one static composable lambda, Content, registered once under a fixed key, untracked, and
 * backed by ComposableLambda2 selector 23.
 */
package app.wash.safety;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ComposableHolder {
   public static final ComposableLambda Content =
      ComposableLambdaKt.composableLambdaInstance(
         -1414748891, false, new ComposableLambda2(23)
      );
}

/*
 * Holds one composable lambda, created once at class load from a ComposableSingletonsLambda body
 * under a fixed key, untracked.
 */
package composables2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.dk.okbil.pages.frontpage.ComposableSingletonsLambda;

public abstract class FrontPageSheet {
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(-598862970, false, new ComposableSingletonsLambda(29));
}

/*
 * Holds one composable lambda, built once at class load from a ComposableSingletonsLambda body
 * under a fixed key, with tracking off.
 */
package composables2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.dk.okbil.pages.frontpage.ComposableSingletonsLambda;

public abstract class FrontPageOverlay {
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(-1139401699, false, new ComposableSingletonsLambda(28));
}

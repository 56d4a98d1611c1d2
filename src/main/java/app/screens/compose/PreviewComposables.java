/*
 * Holds one composable lambda singleton for previews, created when the class loads with a fixed
 * key, tracking off, and a ComposeLambdaRouter built with 15.
 */
package app.screens.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose5.ComposeLambdaRouter;

public abstract class PreviewComposables {

    public static final ComposableLambda previewContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1717433103,
                    false,
                    new ComposeLambdaRouter(15));

}

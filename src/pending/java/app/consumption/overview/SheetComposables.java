/*
 * Holds one composable lambda, created once at class load under a fixed key with tracking turned
 * off.
 */
package app.consumption.overview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetComposables {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-598452440, false, new androidx.compose.foundation.text.selection.h(1));
}

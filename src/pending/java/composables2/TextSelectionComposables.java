/*
 * Holds two composable lambdas built once at class load. Each comes from a different h instance
 * under its own fixed key, with false passed as the tracked argument.
 */
package composables2;

import androidx.compose.foundation.text.selection.h;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextSelectionComposables {
    public static final ComposableLambda selectionHandleLambda = ComposableLambdaKt.composableLambdaInstance(-1918568639, false, new h(26));
    public static final ComposableLambda selectionMenuLambda = ComposableLambdaKt.composableLambdaInstance(-1149646102, false, new h(27));
}

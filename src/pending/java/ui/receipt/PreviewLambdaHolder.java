/*
 * Creates two shared composable lambdas at class load, each untracked, keyed by its own fixed
 * number and given a body object built from a small integer argument.
 */
package ui.receipt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.d;
import androidx.camera.core.processing.concurrent.b_2;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambda previewLambda;
    public static final ComposableLambda sheetLambda;

    static {
        previewLambda = ComposableLambdaKt.composableLambdaInstance(-2127513280, false, new d(14));
        sheetLambda = ComposableLambdaKt.composableLambdaInstance(-371349711, false, new b_2(5));
    }
}

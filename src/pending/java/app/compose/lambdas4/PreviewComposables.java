/*
 * Holds three shared, untracked ComposableLambda instances created at class initialization. The
 * first two wrap ComposableLambdas bodies built with 18 and 19, and the third wraps a body built
 * with 17.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;

public abstract class PreviewComposables {
    public static final ComposableLambda primaryPreview = ComposableLambdaKt.composableLambdaInstance(1277184507, false, new ComposableLambdas(18));

    public static final ComposableLambda secondaryPreview = ComposableLambdaKt.composableLambdaInstance(1271685763, false, new ComposableLambdas(19));

    public static final ComposableLambda defaultPreview = ComposableLambdaKt.composableLambdaInstance(-489879768, false, new androidx.compose.foundation.text.selection.h(17));
}

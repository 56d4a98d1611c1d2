/*
 * Holds one ComposableLambda, built once at class load under a fixed key, untracked, that
 * delegates to a ComposableLambda2.
 */
package compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class ContentComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(23100633, false, new ComposableLambda2(8));
}

/*
 * Builds one shared composable lambda when the class loads, with a fixed key, tracking off, and a
 * LambdaDispatcher body created with argument 13.
 */
package app.guides;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.LambdaDispatcher;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda contentLambda;

    static {
        ComposableLambda itemsIndexed;
        itemsIndexed = ComposableLambdaKt.composableLambdaInstance(46723667, false, new LambdaDispatcher(13));
        contentLambda = itemsIndexed;
    }
}

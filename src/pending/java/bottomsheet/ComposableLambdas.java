/*
 * Creates four shared composable lambdas once, at class load, each with a fixed key and tracking
 * set to false. The first three share ComposableLambdaDispatcher and differ only by their
 * selectors 15, 16 and 17. The fourth uses h(28) as its body.
 */
package bottomsheet;

import androidx.compose.foundation.text.selection.h;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(1632751689, false,  new ComposableLambdaDispatcher(15));
    public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(-958374669, false ,new ComposableLambdaDispatcher(16));
    public static final ComposableLambda thirdComposable = ComposableLambdaKt.composableLambdaInstance(1627252945, false, new ComposableLambdaDispatcher(17));
   public static final ComposableLambda fourthComposable = ComposableLambdaKt.composableLambdaInstance(-134312586, false, new h(28));
}

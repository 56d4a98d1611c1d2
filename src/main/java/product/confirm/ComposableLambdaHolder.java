/*
 * A single shared ComposableLambda, built once when the class initializes and wrapping a
 * ComposableLambdaDispatcher created with 25, so every user gets the same instance.
 */
package product.confirm;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.dk.okbil.pages.find.parking.popover.productselection.ComposableLambdaDispatcher;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda
            productSelectionLambda = ComposableLambdaKt.composableLambdaInstance(1472615198, false, new ComposableLambdaDispatcher(25));
}

/*
 * Creates four composable lambdas once, when the class initialises, and keeps them as shared
 * constants; each pairs a fixed integer key with a dispatcher chosen by index, and all four are
 * untracked.
 */
package app.messages.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas4.ComposableLambdaDispatcher;
import app.compose.lambdas4.ComposableLambdaDispatcher2;

public abstract class MessagesSettingsComposables {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1361751166, false, new ComposableLambdaDispatcher(2));
    /**
     * Indices 20 to 22 go to the second dispatcher type, index 2 to the first.
     */
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-846189037, false, new ComposableLambdaDispatcher2(20));
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(1816705415, false, new ComposableLambdaDispatcher2(21));
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(-1104011850, false, new ComposableLambdaDispatcher2(22));
}

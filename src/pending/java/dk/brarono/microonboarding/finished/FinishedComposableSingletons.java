/*
 * Holds four composable lambdas as static fields, built once when the class loads. Three wrap
 * FinishedScreenLambda with the ints 1, 2 and 3 to pick its content, and one wraps
 * FinishedCloseIconContent.
 */
package dk.brarono.microonboarding.finished;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FinishedComposableSingletons {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1512856280, false, new FinishedScreenLambda(1));

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1388751747, false, new FinishedCloseIconContent());

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-958003294, false, new FinishedScreenLambda(2));

    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(1575093660, false, new FinishedScreenLambda(3));
}

package app.compose.lambdas3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.compose.lambdas.ComposableLambdaDispatcher;

/**
 * Lambda holder class.
 */

public abstract class ComposableLambdaHolder {

    /**
     * Holds a single standalone composable lambda
     */
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(
            1588228512,
            false,
            new ComposableLambdaDispatcher(29)
    );

    /**
     * Holds a single standalone composable lambda
     */
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(
            2146657732,
            false,
            new ComposableLambdas(0)
    );
}

/*
 * Holds six composable lambdas, each created once when the class loads and then shared by every
 * caller. All six are built the same way: a fixed integer key, the same false flag, and a
 * ComposableSingletonsDispatcher whose constructor index runs from 17 to 22 in field order.
 */
package app.evcharging.navigation;

import androidx.camera.core.processing.concurrent.ComposableSingletonsDispatcher;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The six keys differ from one another, as do the six dispatcher indexes; a new lambda added
     * here should keep both distinct.
     */
    public static final ComposableLambda profileHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-444259502, false, new ComposableSingletonsDispatcher(17));
    public static final ComposableLambda profileFooterLambda = ComposableLambdaKt.composableLambdaInstance(-1690239953, false, new ComposableSingletonsDispatcher(18));
    public static final ComposableLambda profileEmptyLambda = ComposableLambdaKt.composableLambdaInstance(-2105566770, false, new ComposableSingletonsDispatcher(19));
    public static final ComposableLambda profileErrorLambda = ComposableLambdaKt.composableLambdaInstance(1774073709, false, new ComposableSingletonsDispatcher(20));
    public static final ComposableLambda profileLoadingLambda = ComposableLambdaKt.composableLambdaInstance(259235709, false, new ComposableSingletonsDispatcher(21));
    public static final ComposableLambda profileSummaryLambda = ComposableLambdaKt.composableLambdaInstance(-156091108, false, new ComposableSingletonsDispatcher(22));
}

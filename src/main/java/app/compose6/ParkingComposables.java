/*
 * Holds five composable lambda singletons for parking UI, each built once when the class loads.
 * Every one uses composableLambdaInstance with its own fixed integer key, tracked set to false,
 * and a LambdaDispatcher or ComposeLambdaRouter made with its own integer.
 */
package app.compose6;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;
import app.compose5.ComposeLambdaRouter;

public abstract class ParkingComposables {

    /**
     * The integer key identifies this lambda's group to the Compose runtime, and false turns
     * tracking off for the instance.
     */
    public static final ComposableLambda tooltipContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1320540437,
                    false,
                    new LambdaDispatcher(12)
            );

    public static final ComposableLambda headerContent =
            ComposableLambdaKt.composableLambdaInstance(
                    2074673795,
                    false,
                    new ComposeLambdaRouter(12)
            );

    public static final ComposableLambda sheetContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1023392025,
                    false,
                    new LambdaDispatcher(13)
            );

    public static final ComposableLambda dialogContent =
            ComposableLambdaKt.composableLambdaInstance(
                    554672207,
                    false,
                    new ComposeLambdaRouter(13)
            );

    public static final ComposableLambda footerContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1874366598,
                    false,
                    new ComposeLambdaRouter(14)
            );

}

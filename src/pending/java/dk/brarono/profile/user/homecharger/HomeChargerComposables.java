/*
 * Holds one shared composable lambda, created once when the class loads, around a dispatcher built
 * with argument 26, with tracking turned off.
 */
package dk.brarono.profile.user.homecharger;

import androidx.camera.core.processing.concurrent.ComposableSingletonsDispatcher;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeChargerComposables {
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-684405912, false,
            new ComposableSingletonsDispatcher(26));
}

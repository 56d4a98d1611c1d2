/*
 * Holds one shared composable lambda, created once when the class loads, around the first create
 * vehicle lambda, with tracking turned off.
 */
package dk.brarono.profile.vehicles.screens.create;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CreateVehicleComposables {
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-2028414568, false,
            new CreateVehicleLambdas(0));
}

/*
 * Holds one shared composable lambda, created once when the class loads, wrapping the create
 * screen icon content with tracking turned off.
 */
package dk.brarono.profile.vehicles.screens.create;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CreateScreenComposables {
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-349184176, false,
            new CreateScreenIconContent());
}

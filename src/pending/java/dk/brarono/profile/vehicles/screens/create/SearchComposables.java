/*
 * Keeps two shared composable lambdas created when the class loads: one around the second create
 * vehicle lambda for content, one around the close icon, both with tracking turned off.
 */
package dk.brarono.profile.vehicles.screens.create;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-240697023, false,
            new CreateVehicleLambdas(1));
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1661107280, false,
            new CloseIconContent());
}

/*
 * Holds one shared Compose lambda, built once at class initialization with a fixed key and
 * tracking off, whose body is a ComposeLambdaDispatcher created with argument 14.
 */
package arrival;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposeLambdaDispatcher;

public abstract class FrontPageComposablesExtra {

    public static final ComposableLambda frontPageExtraLambda = ComposableLambdaKt.composableLambdaInstance(-1417239519, false, new ComposeLambdaDispatcher(14));

}

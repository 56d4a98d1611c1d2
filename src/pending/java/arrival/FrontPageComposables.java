/*
 * Holds five shared Compose lambdas, each built once at class initialization with its own fixed
 * key, tracking off, and one ArrivalIconLambda block as its body. Two wrap fuel icon blocks and
 * three wrap EV icon blocks. Readers use these fields directly, and no method here creates or
 * changes them.
 */
package arrival;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FrontPageComposables {

    /**
     * The first argument is the key Compose uses to identify the lambda. Each field here uses a
     * different key.
     */
    public static final ComposableLambda frontPageLambdaFirst = ComposableLambdaKt.composableLambdaInstance(1994888209, false, ArrivalIconLambda.fuelIconBoxedAlt);
    public static final ComposableLambda frontPageLambdaSecond = ComposableLambdaKt.composableLambdaInstance(843968506, false, ArrivalIconLambda.evIconAlt);
    public static final ComposableLambda frontPageLambdaThird = ComposableLambdaKt.composableLambdaInstance(1633259015, false, ArrivalIconLambda.fuelIconBoxed);
    public static final ComposableLambda frontPageLambdaFourth = ComposableLambdaKt.composableLambdaInstance(1088092350, false, ArrivalIconLambda.evIconPlain);
    public static final ComposableLambda frontPageLambdaFifth = ComposableLambdaKt.composableLambdaInstance(8957620, false, ArrivalIconLambda.evIconDefault);

}

package app.compose.widgets;

import androidx.camera.core.processing.concurrent.b_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Each lambda is created once when the class loads and then shared. The keys identify the
     * lambdas to the Compose runtime and must stay distinct.
     */
    public static final ComposableLambda lambda1766072543 =
            ComposableLambdaKt.composableLambdaInstance (1766072543, false, new b_2(13));

    public static final ComposableLambda lambda687877306 =
            ComposableLambdaKt.composableLambdaInstance (-687877306, false, new b_2(14));

    public static final ComposableLambda lambda728940434 =
            ComposableLambdaKt.composableLambdaInstance (728940434, false, new b_2(15));

    public static final ComposableLambda lambda486835618 =
            ComposableLambdaKt.composableLambdaInstance (-486835618, false, new b_2(16));
}

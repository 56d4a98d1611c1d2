/*
 * Holds ten shared composable lambda instances as static finals, each built once at class
 * initialization from a fixed integer key, tracking set to false, and a body object. Nine bodies
 * are ComposeLambdaRouter instances with arguments 16 through 24 in field order; searchBarContent
 * uses a different body class.
 */
package app.ui.compose4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose5.ComposeLambdaRouter;

/**
 * Has no instance members; everything is reached through its static fields.
 */
public abstract class ComposableLambdas {
    /**
     * The key identifies the lambda to the Compose runtime, so each field keeps its own distinct
     * key.
     */
    public static final ComposableLambda searchBarContent =
            ComposableLambdaKt.composableLambdaInstance(-750624430,
                    false,
                    new androidx.compose.foundation.text.selection.h(14)
            );

    /**
     * Each router gets its own argument, one higher than the field before it.
     */
    public static final ComposableLambda sheetContent =
            ComposableLambdaKt.composableLambdaInstance(281017093
                    , false, new ComposeLambdaRouter(16));

    /**
     * Same pattern: a distinct key, untracked, router argument 17.
     */
    public static final ComposableLambda dialogContent =
            ComposableLambdaKt.composableLambdaInstance(1029449646, false, new ComposeLambdaRouter(17));

    public static final ComposableLambda listItemContent =
            ComposableLambdaKt.composableLambdaInstance(286357693, false, new ComposeLambdaRouter(18));

    /**
     * Router argument 19; the key and body are fixed for the life of the class.
     */
    public static final ComposableLambda headerContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1239550908
                    , false
                    , new ComposeLambdaRouter(19));

    public static final ComposableLambda footerContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1313386153
                    , false
                    , new ComposeLambdaRouter(20));

    public static final ComposableLambda buttonContent =
            ComposableLambdaKt.composableLambdaInstance(
                    -742362998
                    , false, new ComposeLambdaRouter(21));

    /**
     * Router argument 22.
     */
    public static final ComposableLambda chipContent = ComposableLambdaKt.composableLambdaInstance(
            6069555,
            false,
            new ComposeLambdaRouter(22));

    public static final ComposableLambda bannerContent =
            ComposableLambdaKt.composableLambdaInstance(427575329,
                    false,
                    new ComposeLambdaRouter(23));

    /**
     * Router argument 24, the last in the sequence; like the others, a single instance is shared
     * by every caller.
     */
    public static final ComposableLambda emptyStateContent =
            ComposableLambdaKt.composableLambdaInstance(-737022398,
                    false,
                    new ComposeLambdaRouter(24));
}

/*
 * Creates seven composable lambdas once, when the class is first initialised, and keeps them in
 * static fields for reuse. Each goes through ComposableLambdaKt.composableLambdaInstance with a
 * fixed integer key, tracking switched off, and a body.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;
import app.veltetec.ui.ComposableLambda2;

/**
 * Shared composable lambda instances.
 */
public abstract class SecondaryComposableLambdas {

    /**
     * Bodies here use ComposableLambda2 numbers 19 to 21 and ComposableLambdas numbers 11 to 13,
     * none of which SharedComposableLambdas uses.
     */
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(
            -466491895,
            false,
            new ComposableLambda2(19)
    );

    public static final ComposableLambda cardSubtitleLambda = ComposableLambdaKt.composableLambdaInstance(
            7670642,
            false,
            new ComposableLambdas(11)
    );

    /**
     * Pairs with rowTrailingLambda below; the two differ only in key and body object.
     */
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(
            -444735099,
            false,
            new ComposableLambda2(20)
    );

    public static final ComposableLambda rowTrailingLambda = ComposableLambdaKt.composableLambdaInstance(
            478843746,
            false,
            new ComposableLambdas(12)
    );

    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(
            -1653416159,
            false,
            new ComposableLambdas(13)
    );

    /**
     * The top bars' navigation icon (the back arrow), as icon buttons take it for their content.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(
            -1278331094,
            false,
            NavigationIconContent.INSTANCE.getBody()
    );

    public static final ComposableLambda badgeTextLambda = ComposableLambdaKt.composableLambdaInstance(
            1434041803,
            false,
            new ComposableLambda2(21)
    );
}

/*
 * Creates eleven composable lambdas once, at class initialisation and in declaration order, and
 * keeps them in static fields. Each wraps a ComposableLambda2 or ComposableLambdas body built with
 * a number, under a fixed key and with tracking off, through
 * ComposableLambdaKt.composableLambdaInstance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;
import app.veltetec.ui.ComposableLambda2;

/**
 * Shared composable lambda instances.
 */
public abstract class SharedComposableLambdas {

    /**
     * ComposableLambda2 numbers 16 to 18 are used here and 19 to 21 in SecondaryComposableLambdas,
     * so the two classes never share a body number.
     */
    public static final ComposableLambda dialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(
            -1556698164,
            false,
            new ComposableLambda2(16)
    );

    /**
     * ComposableLambdas bodies here take numbers 3 to 10; the lowest two, 3 and 4, go to
     * bannerLambda and tooltipLambda at the end.
     */
    public static final ComposableLambda dialogBodyLambda = ComposableLambdaKt.composableLambdaInstance(
            1465891474,
            false,
            new ComposableLambdas(5)
    );

    public static final ComposableLambda dialogButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            -2043185,
            false,
            new ComposableLambda2(17)
    );

    public static final ComposableLambda dialogIconLambda = ComposableLambdaKt.composableLambdaInstance(
            661669559,
            false,
            new ComposableLambdas(6)
    );

    public static final ComposableLambda sheetHeaderLambda = ComposableLambdaKt.composableLambdaInstance(
            -241771736,
            false,
            new ComposableLambda2(18)
    );

    public static final ComposableLambda sheetContentLambda = ComposableLambdaKt.composableLambdaInstance(
            1690114056,
            false,
            new ComposableLambdas(7)
    );

    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(
            -819510080,
            false,
            new ComposableLambdas(8)
    );

    public static final ComposableLambda listFooterLambda = ComposableLambdaKt.composableLambdaInstance(
            -1855310255,
            false,
            new ComposableLambdas(9)
    );

    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(
            -873505644,
            false,
            new ComposableLambdas(10)
    );

    /**
     * Declared late but given the lowest ComposableLambdas number; field order, not number,
     * decides when each instance is built.
     */
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(
            -1592005386,
            false,
            new ComposableLambdas(3)
    );

    public static final ComposableLambda tooltipLambda = ComposableLambdaKt.composableLambdaInstance(
            1018833115,
            false,
            new ComposableLambdas(4)
    );
}

/*
 * Holds two composable lambdas created once when the class loads, each wrapping a LambdaDispatcher
 * with its own number, so the receipt content reuses the same two instances instead of building
 * new ones.
 */
package dk.brarono.evcharging.home.feature.charging_flow.receipt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.LambdaDispatcher;

/** Shared composable lambda instances used by the receipt content. */
public abstract class ReceiptLambdas {
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-122829348, false, new LambdaDispatcher(15));

    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-281633680, false, new LambdaDispatcher(16));
}

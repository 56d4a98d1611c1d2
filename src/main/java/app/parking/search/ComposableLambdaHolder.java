/*
 * Holds one ComposableLambda, created once when the class loads, that wraps a
 * ComposableLambdaDispatcher built with selector 19.
 */
package app.parking.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.dk.okbil.pages.find.parking.popover.productselection.ComposableLambdaDispatcher;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(1684124691, false, new ComposableLambdaDispatcher(19));
}

/*
 * Holds one composable lambda created at class load from ComposableSingletonsLambda variant 21,
 * with a fixed key and tracked set to false.
 */
package evcharging.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.dk.okbil.pages.frontpage.ComposableSingletonsLambda;

public abstract class HomeComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(935285623, false, new ComposableSingletonsLambda(21));
}

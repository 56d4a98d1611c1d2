/*
 * Holds two shared ComposableLambda instances created once at class load, each with a fixed key,
 * tracked set to false and a ComposableLambda2 built with a different integer.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.veltetec.ui.ComposableLambda2;

public abstract class LambdaHolderPair {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            603136249,
            false,
            new ComposableLambda2(11));

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            2017982680,
            false,
            new ComposableLambda2(12));
}

/*
 * Holds two shared composable lambdas, each created once when the class initialises, with its own
 * fixed key, untracked, around a content object built from a fixed number.
 */
package app.telderix;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.text.selection.h;

import app.veltetec.ui.ComposableLambda2;

public abstract class SheetComposables {
    public static final ComposableLambda washModuleContent = ComposableLambdaKt.composableLambdaInstance(1065402211, false, new ComposableLambda2(7));
    public static final ComposableLambda selectionContent = ComposableLambdaKt.composableLambdaInstance(1943874495, false, new h(15));
}

package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calrolix.ComposableLambdaDispatcher;

public abstract class ComposableHolderOne {
    public static final ComposableLambda content;

    static {
        // One instance is built when the class loads and shared by all users. The false argument
        // turns off tracking.
        content = ComposableLambdaKt.composableLambdaInstance(-220481188, false, new ComposableLambdaDispatcher(19));
    }
    
}

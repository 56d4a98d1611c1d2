/*
 * Wraps one of two no-argument location actions as a Kotlin Function0. It keeps the two arguments
 * that action needs, and invoke() returns the action's result.
 */
package dk.brarono.okbilistkit.components.models.location;

import android.content.Context;

import coroutinescope.CoroutineJobHandle;

import kotlin.jvm.functions.Function0;

public final class LocationLambdaAdapter implements Function0 {
    public final int dispatchIndex;
    public final Object firstArgument;
    public final Object secondArgument;

    public LocationLambdaAdapter(int dispatchIndex, Object firstArgument, Object secondArgument) {
        this.dispatchIndex = dispatchIndex;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object invoke() {
        // dispatchIndex selects which lambda body this instance stands for
        return switch (dispatchIndex) {
            // Argument roles depend on the index. For 0, the first argument is a
            // CoroutineJobHandle and the second a LocationComponent. For any other index, the
            // first is a LocationObserver and the second a Context. A mismatch throws
            // ClassCastException.
            case 0 -> LocationComponent$locationLifecycleFlow$1.cancelOnClose((CoroutineJobHandle) firstArgument, (LocationComponent) secondArgument);
            default -> LocationObserver.startObserving((LocationObserver) firstArgument, (Context) secondArgument);
        };
    }
}

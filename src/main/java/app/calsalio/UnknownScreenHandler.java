/*
 * Function1 whose shared instance rejects any screen it is given by throwing
 * IllegalStateException, with a message built from that screen.
 */
package app.calsalio;

import androidx.camera.camera2.internal.r0_2;

import kotlin.jvm.functions.Function1;

/** Handle unknown screens. */
public final class UnknownScreenHandler implements Function1 {
    public static final UnknownScreenHandler instance = new UnknownScreenHandler();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object screen) {
        throw new IllegalStateException(r0_2.g(screen, "Unknown screen "));
    }
}

/*
 * Adapts two nav host content functions to the four-argument Function4 form. The constructor
 * stores a container size, a callback and a kind. invoke casts its arguments and forwards them,
 * together with the stored values, to destinationContent or nestedDestinationContent.
 */
package shape.dk.okbil.pages.microonboarding.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.compose.widgets.ContainerSize;

// Shared Function4 implementation for destination content; kind selects which body runs.
public final class MicroOnboardingContentTransition implements Function4 {
    /**
     * 0 selects destinationContent; every other value, negatives included, selects
     * nestedDestinationContent.
     */
    public final int kind;
    public final ContainerSize containerSize;
    public final Function1 callback;

    public MicroOnboardingContentTransition(ContainerSize containerSize, Function1 callback, int kind) {
        this.kind = kind;
        this.containerSize = containerSize;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both branches expect the arguments in the order scope, back stack entry, composer,
        // Integer. A wrong type throws ClassCastException, and a null fourth argument throws
        // NullPointerException on unboxing. The result is always Unit.INSTANCE, whichever branch
        // runs.
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) obj;
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    int intValue = (Integer) obj4;
                    MicroOnboardingFlowNavHostKt.destinationContent(containerSize, callback, scope, entry, composer, intValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) obj;
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    int intValue = (Integer) obj4;
                    MicroOnboardingFlowNavHostKt.nestedDestinationContent(containerSize, callback, scope, entry, composer, intValue);
                    return Unit.INSTANCE;
                }
        }
    }
}

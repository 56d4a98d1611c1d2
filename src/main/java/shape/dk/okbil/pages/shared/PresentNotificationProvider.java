/*
 * Lazy supplier whose invoke() returns whatever
 * PresentNotificationComponent.resolveUniversalLinkHandler() gives, calling it again on every
 * invocation.
 */
package shape.dk.okbil.pages.shared;

import kotlin.jvm.functions.Function0;

public final class PresentNotificationProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PresentNotificationComponent.resolveUniversalLinkHandler();
    }
}

/*
 * Maps any Boolean to Boolean.FALSE and ignores its value; a non-Boolean argument throws
 * ClassCastException first.
 */
package shape.dk.okbil.pages.onboarding.redesign.page1;

import java.util.function.UnaryOperator;

public final class CarouselPagerBooleanOperator implements UnaryOperator {
    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        // CarouselPager's pageIsPlaying.replaceAll { false }: every page stops playing.
        java.lang.Boolean playing = (java.lang.Boolean) obj;
        return java.lang.Boolean.FALSE;
    }
}

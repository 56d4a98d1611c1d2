/*
 * Returns a boxed Float read from the stored state object, chosen by classId. Id 0 reads e() after
 * casting to h1.j, id 1 goes through BottomNavigationBarKt, and any other id uses
 * getAnimatableProgress.
 */
package app.ui.compose3;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBarKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuidePageKt;

public final class ScreenValueProvider implements Function0 {
    public final int classId;
    public final h1.b_2 state;

    public ScreenValueProvider(h1.b_2 state, int i) {
        this.classId = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The cast throws ClassCastException if the stored state is not an h1.j.
                return Float.valueOf(((h1.j) this.state).e());
            case 1:
                return Float.valueOf(BottomNavigationBarKt.access$AddActivityScreen$lambda$6(this.state));
            default:
                return Float.valueOf(CameraParkingGuidePageKt.getAnimatableProgress(this.state));
        }
    }
}

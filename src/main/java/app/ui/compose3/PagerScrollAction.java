/*
 * Starts a page-scroll action on a PagerState within a CoroutineScope, choosing the action by
 * classId.
 */
package app.ui.compose3;

import androidx.compose.foundation.pager.PagerState;

import app.adapters.DispatchSuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt;

public final class PagerScrollAction implements Function0 {
    public final int classId;
    public final CoroutineScope coroutineScope;
    public final PagerState pagerState;

    public PagerScrollAction(int i, PagerState pagerState, CoroutineScope coroutineScope) {
        this.classId = i;
        this.coroutineScope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Id 0 passes the scope and a DispatchSuspendLambda, built from the pager state
                // and the number 22, to i0_2.s, then returns Unit.
                i0_2.s(this.coroutineScope, null, null, new DispatchSuspendLambda(this.pagerState, null, 22), 3);
                return Unit.INSTANCE;
            default:
                // Any other id returns whatever animateToNextPage gives for this pager and scope
                // instead of Unit.
                return CameraParkingGuideScreenKt.animateToNextPage(this.pagerState, this.coroutineScope);
        }
    }
}

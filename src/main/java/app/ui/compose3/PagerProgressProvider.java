/*
 * Supplies a float progress for a pager: classId 0 computes it from the charging guide's page
 * count, and any other id uses overallProgress.
 */
package app.ui.compose3;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt;

public final class PagerProgressProvider implements Function0 {
    public final float pageSize;
    public final PagerState pagerState;
    public final int classId;

    public PagerProgressProvider(int i, float f, PagerState pagerState) {
        this.classId = i;
        this.pageSize = f;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Progress through the guide pages, counting the current page as reached, capped at 1
                float lastIndex = ChargingGuide.INSTANCE.getPages().size() - 1;
                float f = this.pageSize;
                float f2 = lastIndex * f;
                // With one page or fewer, or a pageSize that is not positive, the span is not
                // above zero (NaN also fails the test), so the result is 0 and the division below
                // never sees zero.
                if (!(f2 > 0.0f)) {
                    return Float.valueOf(0.0f);
                }
                PagerState pagerState = this.pagerState;
                float currentPageOffsetFraction = (pagerState.getCurrentPageOffsetFraction() * f) + (pagerState.getCurrentPage() * f);
                float f3 = f * 1.0f;
                // Example: 3 pages, pageSize 100, current page 1, offset fraction 0 gives (100 +
                // 100) / (200 + 100), about 0.67. On the last page the ratio reaches 1.
                return Float.valueOf(Math.min((currentPageOffsetFraction + f3) / (f2 + f3), 1.0f));
            default:
                return Float.valueOf(CameraParkingGuideScreenKt.overallProgress(this.pageSize, this.pagerState));
        }
    }
}

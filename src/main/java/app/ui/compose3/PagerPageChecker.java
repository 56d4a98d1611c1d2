/*
 * Answers a question about one page index of a PagerState, chosen by classId. Id 0 reports whether
 * that page is visible and shifted to a negative offset. Id 1 defers to isPageScrolledPast. The
 * two-argument constructor fixes id 2, which returns the current page wrapped modulo index.
 */
package app.ui.compose3;

import androidx.compose.foundation.pager.PageInfo;
import androidx.compose.foundation.pager.PagerState;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt;

public final class PagerPageChecker implements Function0 {
    public final int classId;
    public final int index;
    public final PagerState pagerState;

    public PagerPageChecker(PagerState pagerState, int i) {
        this.classId = 2;
        this.index = i;
        this.pagerState = pagerState;
    }

    public PagerPageChecker(PagerState pagerState, int i, int i2) {
        this.classId = i2;
        this.pagerState = pagerState;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z;
        switch (this.classId) {
            case 0:
                // Only the pages in the current layout are scanned, so a page that is off screen
                // is not found.
                Iterator<PageInfo> it = this.pagerState.getLayoutInfo().getVisiblePagesInfo().iterator();
                Object found;
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((PageInfo) next).getIndex() == this.index) {
                            found = next;
                            break;
                        }
                    } else {
                        found = null;
                        break;
                    }
                }
                PageInfo pageInfo = (PageInfo) found;
                Number valueOf = pageInfo != null ? Integer.valueOf(pageInfo.getOffset()) : null;
                // A missing page and an offset of zero or more both give false. For example,
                // offset -40 gives true and offset 0 gives false.
                if (valueOf == null || valueOf.intValue() >= 0) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                return Boolean.valueOf(CameraParkingGuideScreenKt.isPageScrolledPast(this.pagerState, this.index));
            default:
                int i = this.index;
                // Integer % 0 would throw ArithmeticException, so an index of 0 returns 0.
                // Otherwise, current page 7 with index 3 returns 1.
                if (i == 0) {
                    return 0;
                }
                return Integer.valueOf(this.pagerState.getCurrentPage() % i);
        }
    }
}

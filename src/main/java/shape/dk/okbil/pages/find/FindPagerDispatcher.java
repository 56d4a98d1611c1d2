/*
 * Adapts the Kotlin one-argument function type to three FindViewModelPager handlers, chosen by the
 * integer given at construction: 0 takes a filters page, 1 a station reload result, and any other
 * value a selected map filter. Each call casts the argument to that handler's type and returns
 * Unit.
 */
package shape.dk.okbil.pages.find;

import dk.brarono.okbilistkit.components.models.station.FindStationObserverResult;
import dk.brarono.okbilistkit.components.pages.find.FindFiltersPage;
import dk.brarono.okbilistkit.entities.find.MapFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FindPagerDispatcher implements Function1 {
    public final int kind;
    public final FindViewModelPager pager;

    public FindPagerDispatcher(FindViewModelPager findViewModelPager, int i) {
        this.kind = i;
        this.pager = findViewModelPager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The kind is fixed per instance. An argument of the wrong type for that kind fails with
        // ClassCastException before any handler runs.
        switch (this.kind) {
            case 0:
                FindViewModelPager.onFiltersPageReceived(this.pager, (FindFiltersPage) obj);
                return Unit.INSTANCE;
            case 1:
                FindViewModelPager.onStationsReloaded(this.pager, (FindStationObserverResult) obj);
                return Unit.INSTANCE;
            default:
                FindViewModelPager.onWidgetSelectedFilter(this.pager, (MapFilter) obj);
                return Unit.INSTANCE;
        }
    }
}

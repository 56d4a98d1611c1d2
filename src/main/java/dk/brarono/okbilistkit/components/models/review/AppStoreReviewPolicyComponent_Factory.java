/*
 * Produces AppStoreReviewPolicyComponent objects from a single calendar-provider source. create
 * stores the source, and each get reads it once and constructs a new policy component through
 * newInstance.
 */
package dk.brarono.okbilistkit.components.models.review;

import dagger.internal.e_2;

public final class AppStoreReviewPolicyComponent_Factory implements e_2<AppStoreReviewPolicyComponent> {
    private final e_2<CalendarProviderProtocol> calendarProvider;

    private AppStoreReviewPolicyComponent_Factory(e_2<CalendarProviderProtocol> calendarProvider) {
        this.calendarProvider = calendarProvider;
    }

    @Override
    public AppStoreReviewPolicyComponent get() {
        // The source is read on every call, so each new component receives whatever the source
        // returns at that moment.
        return newInstance(this.calendarProvider.get());
    }

    public static AppStoreReviewPolicyComponent_Factory create(e_2<CalendarProviderProtocol> calendarProvider) {
        return new AppStoreReviewPolicyComponent_Factory(calendarProvider);
    }

    public static AppStoreReviewPolicyComponent newInstance(CalendarProviderProtocol calendarProviderProtocol) {
        return new AppStoreReviewPolicyComponent(calendarProviderProtocol);
    }
}

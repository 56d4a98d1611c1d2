/*
 * Stores an array of view ids once and hands it out through ViewIdsProvider.
 */
package app.station2;

import animation.ViewIdsProvider;

public abstract class AbstractViewState implements ViewIdsProvider {
    public final int[] viewIds;

    public AbstractViewState(int[] viewIdsToShow) {
        this.viewIds = viewIdsToShow;
    }

    @Override // animation.ViewIdsProvider
    public final int[] getViewIds() {
        // Returns the stored array itself, so callers share and can alter it.
        return this.viewIds;
    }
}

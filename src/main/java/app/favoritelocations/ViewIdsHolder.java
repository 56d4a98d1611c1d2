/*
 * Stores a view id array and returns that same array, not a copy, from getViewIds.
 */
package app.favoritelocations;

import animation.ViewIdsProvider;

public abstract class ViewIdsHolder implements ViewIdsProvider {
    public final int[] viewIds;

    public ViewIdsHolder(int[] viewIds2) {
        this.viewIds = viewIds2;
    }

    @Override
    public final int[] getViewIds() {
        return this.viewIds;
    }
}

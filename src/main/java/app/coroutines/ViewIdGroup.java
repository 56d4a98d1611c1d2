/*
 * Keeps an int array by reference and returns that same array from getViewIds, so changes are
 * shared.
 */
package app.coroutines;

import animation.ViewIdsProvider;

public abstract class ViewIdGroup implements ViewIdsProvider {
    public final int[] viewIds;

    public ViewIdGroup(final int[] viewIds) {
        this.viewIds = viewIds;
    }

    @Override
    public final int[] getViewIds() {
        return viewIds;
    }
}

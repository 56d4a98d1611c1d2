/*
 * Keeps the given view id array, and getViewIds returns that same array, not a copy.
 */
package dialogs;

import animation.ViewIdsProvider;

public abstract class ViewIdSet implements ViewIdsProvider {
    public final int[] viewIds;

    public ViewIdSet(int[] viewIds) {
        this.viewIds = viewIds;
    }

    @Override
    public final int[] getViewIds() {
        return this.viewIds;
    }
}

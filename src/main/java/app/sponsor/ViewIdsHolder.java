/*
 * Keeps a view id array and returns that same array from getViewIds; no copy is made.
 */
package app.sponsor;

import animation.ViewIdsProvider;

public abstract class ViewIdsHolder implements ViewIdsProvider {
    public final int[] viewIds;

    public ViewIdsHolder(int[] viewIds) {
        this.viewIds = viewIds;
    }

    @Override  // animation.ViewIdsProvider
    public final int[] getViewIds() {
        return this.viewIds;
    }
}

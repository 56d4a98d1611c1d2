/*
 * Base for screen states that name the view ids to show; getViewIds returns the constructor's
 * array itself.
 */
package app.receipts2;

import animation.ViewIdsProvider;

public abstract class ViewIdsState implements ViewIdsProvider {
    public final int[] viewIds;

    public ViewIdsState(int[] ids) {
        this.viewIds = ids;
    }

    @Override // animation.ViewIdsProvider
    public final int[] getViewIds() {
        return this.viewIds;
    }
}

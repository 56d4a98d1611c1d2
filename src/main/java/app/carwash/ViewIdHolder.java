package app.carwash;

import animation.ViewIdsProvider;

/**
 * Simple holder of view ids, exposed through getViewIds.
 */
public abstract class ViewIdHolder implements ViewIdsProvider {

    public final int[] viewIds;

    public ViewIdHolder(final int[] viewIds) {
        this.viewIds = viewIds;
    }

    @Override
    public final int [] getViewIds() {
        // Returns the stored array itself, not a copy, so every caller sees the same instance.
        return viewIds;
    }
}

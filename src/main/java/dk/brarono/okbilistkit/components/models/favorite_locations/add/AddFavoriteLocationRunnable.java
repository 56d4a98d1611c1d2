/*
 * Defers one of two AddFavoriteLocationProvider static calls so it can be passed to anything that
 * accepts a Runnable. An integer code chooses which call runs.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add;

public final class AddFavoriteLocationRunnable implements Runnable {
    public final int action;
    public final AddFavoriteLocationProvider provider;

    @Override
    public final void run() {
        // Only 0 selects invokeAddingFavoriteLocation. Every other value, including negatives,
        // falls through to invokeFailedAddingFavoriteLocation.
        switch (this.action) {
            case 0:
                AddFavoriteLocationProvider.invokeAddingFavoriteLocation(this.provider);
                return;
            default:
                AddFavoriteLocationProvider.invokeFailedAddingFavoriteLocation(this.provider);
                return;
        }
    }

    public AddFavoriteLocationRunnable(AddFavoriteLocationProvider addFavoriteLocationProvider, int action) {
        this.action = action;
        this.provider = addFavoriteLocationProvider;
    }
}

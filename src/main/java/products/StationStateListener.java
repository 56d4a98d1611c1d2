package products;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

/**
 * A null popoverVisibility is treated like a visible popover and ignored.
 */
public final class StationStateListener extends Observable.OnPropertyChangedCallback {
    public final ProductsNavigationStepViewModel owner;

    public StationStateListener(ProductsNavigationStepViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        ObservableBoolean popoverVisible = owner.popoverVisibility;
        // Act only once the popover has been hidden
        if (popoverVisible == null || popoverVisible.get()) {
            return;
        }

        // The hidden popover ends the observation that onCardItemResume started under the owner's
        // EV location observer scope.
        owner.evLocationAtStationProvider.getStream().evict(owner.evLocationObserverScope);
    }
}

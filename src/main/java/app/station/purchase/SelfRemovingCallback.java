package app.station.purchase;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

/**
 * Callback that stays registered while the observed boolean is true. Once a change arrives from a
 * non-ObservableBoolean source or the value reads false, it unregisters itself from the stored
 * observable and removes its key from the store's purchases.
 */
public final class SelfRemovingCallback extends Observable.OnPropertyChangedCallback {

    public final ObservableBoolean observable;
    public final PurchaseStateStore store;
    public final int key;

    public SelfRemovingCallback(
            ObservableBoolean observable,
            PurchaseStateStore store,
            int key) {
        this.observable = observable;
        this.store = store;
        this.key = key;
    }

    @Override
    public void onPropertyChanged(Observable observableBoolean, int i) {
        ObservableBoolean observableBoolean1 = null;
        if (observableBoolean instanceof ObservableBoolean) {
            observableBoolean1 = (ObservableBoolean) observableBoolean;
        }

        // This is true when the sender is not an ObservableBoolean, or when the value is false.
        boolean b2 = observableBoolean1 == null || !observableBoolean1.get();
        if (b2) {
            this.observable.removeOnPropertyChangedCallback(this);
            // Boxing the key selects remove(Object), so if purchases is a list the entry is
            // removed by value, not by index.
            this.store.getPurchases().remove(Integer.valueOf(this.key));
        }
    }


}

/*
 * Holds three observable flags that start as initial true, active false and inactive false. The
 * constructor's initial state switches them: 1 sets only active, and 2 sets only inactive.
 */
package app.favoritelocations;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function1;

public final class ViewVisibilityState {
    public final Function1 callback;
    public final ObservableBoolean initialFlag = new ObservableBoolean(true);
    public final ObservableBoolean activeFlag = new ObservableBoolean(false);
    public final ObservableBoolean inactiveFlag = new ObservableBoolean(false);

    public ViewVisibilityState(Integer initialState, Function1 callback2) {
        this.callback = callback2;
        // A null state, 3, or any other number such as 0 or 4 leaves initial true and the other
        // two flags false.
        if (initialState != null) {
            int i = initialState.intValue();
            if (i == 1) {
                this.activeFlag.set(true);
                this.inactiveFlag.set(false);
                this.initialFlag.set(false);
            } else if (i == 2) {
                this.activeFlag.set(false);
                this.inactiveFlag.set(true);
                this.initialFlag.set(false);
            } else if (i == 3) {
                this.activeFlag.set(false);
                this.inactiveFlag.set(false);
                this.initialFlag.set(true);
            }
        }
    }
}

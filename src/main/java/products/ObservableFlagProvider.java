/*
 * Contract exposing one data-binding ObservableBoolean that views can bind to and watch for
 * changes.
 */
package products;

import androidx.databinding.ObservableBoolean;

public interface ObservableFlagProvider {
    ObservableBoolean getFlag();
}

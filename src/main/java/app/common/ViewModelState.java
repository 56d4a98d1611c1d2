/*
 * AndroidX ViewModel with one untyped, mutable data slot that survives configuration changes.
 */
package app.common;

import androidx.lifecycle.ViewModel;

public final class ViewModelState extends ViewModel {
    public Object data;
}

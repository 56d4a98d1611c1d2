package dk.brarono.library.viewmodel;

import android.view.View;

/**
 * abstract base class for viewmodels
 */
public abstract class ItemViewModel {
    /**
     * Binds this view model to the view given as parameter.
     * @param viewToBindTo the view to bind to
     */
    public abstract void bind(View viewToBindTo);
}

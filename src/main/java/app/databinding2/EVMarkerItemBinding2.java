/*
 * Abstract data-binding base that exposes a public EVMarkerItem field and leaves setViewModel to
 * subclasses; its constructor passes all three arguments unchanged to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

/**
 * Base binding that holds an EVMarkerItem. A subclass supplies setViewModel.
 */
public abstract class EVMarkerItemBinding2 extends ViewDataBinding
{

    public EVMarkerItem item;

    public abstract void setViewModel(EVMarkerItem evMarkerItem);

    public EVMarkerItemBinding2(Object parmObject, View parmView, int parmInt) {
        super(parmObject, parmView, parmInt);
    }

}

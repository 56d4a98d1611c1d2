/*
 * Abstract base for the multiple-station selection layout binding: it holds the view model field
 * and declares setViewModel, and its constructor passes the binding component, root view and
 * observable slot count straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.multiplestations.stations.MultipleStationSelectionViewModel;

public abstract class MultipleStationSelectionBinding extends ViewDataBinding {

    public MultipleStationSelectionViewModel viewModel;

    public abstract void setViewModel(MultipleStationSelectionViewModel paramMultipleStationSelectionViewModel);

    public MultipleStationSelectionBinding(Object parmObject, View parmView, int parmInt) {
        super(parmObject, parmView, parmInt);
    }
}

/*
 * Abstract base for the process indicator container binding, holding its view model field and
 * declaring setViewModel; the constructor forwards component, root view and observable slot count
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel;

public abstract class ProcessIndicatorContainerBinding extends ViewDataBinding
{

    public ProcessIndicatorContainerViewModel viewModel;

    public abstract void setViewModel(ProcessIndicatorContainerViewModel viewModel);

    public ProcessIndicatorContainerBinding(Object parmObject, View parmView, int parmInt) {
        super(parmObject, parmView, parmInt);
    }
}

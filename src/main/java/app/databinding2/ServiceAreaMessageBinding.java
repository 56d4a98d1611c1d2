package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel;

/**
 * Base holding the service area message view model. Subclasses implement setViewModel and pass
 * their own local field count.
 */
public abstract class ServiceAreaMessageBinding extends ViewDataBinding {
    public ServiceAreaMessageViewModel mViewModel;

    public abstract void setViewModel(ServiceAreaMessageViewModel ViewModel);

    public ServiceAreaMessageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

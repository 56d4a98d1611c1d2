/*
 * Holds the activity-retained component and the creation extras for one activity. When the
 * ViewModel is cleared, it looks up a ChartCanvasDraw entry point on that component and calls
 * closeAll on the object its dataProvider yields.
 */
package hilt;

import androidx.lifecycle.ViewModel;

import app.bindingadapters.EntryPointLocator;

import app.di2.ActivityRetainedComponent;

import app.hilt.ViewModelCloseables;

public final class ComponentViewModel extends ViewModel {
    public final ActivityRetainedComponent component;
    public final CreationExtrasHolder extrasHolder;

    public ComponentViewModel(ActivityRetainedComponent component, CreationExtrasHolder extrasHolder) {
        this.component = component;
        this.extrasHolder = extrasHolder;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        ChartCanvasDraw entryPoint = EntryPointLocator.getEntryPoint(component, ChartCanvasDraw.class);
        Object obj = ((ActivityRetainedComponent) entryPoint).dataProvider.get();
        ((ViewModelCloseables) obj).closeAll();
    }
}

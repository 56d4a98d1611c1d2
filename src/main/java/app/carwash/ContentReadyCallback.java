package app.carwash;

import androidx.databinding.Observable;

import app.animation.RotateAnimation;

import dk.brarono.componentkit3.Promise;

import kotlin.Unit;

/**
 * Listens to the view model's washState and returns a value to the promise once the
 * washState has changed to a RotateAnimation.
 */
public final class ContentReadyCallback extends Observable.OnPropertyChangedCallback {
    public final WashConfirmStartViewModel viewModel;
    public final Promise promise;

    public ContentReadyCallback(final WashConfirmStartViewModel viewModel,
                         final Promise promise) {
        this.viewModel = viewModel;
        this.promise = promise;
    }

    @Override
    public final void onPropertyChanged(Observable sender,
                                  int propertyId) {
        // once the state changes to "rotating" the promise is completed
        if (viewModel.washState.get() instanceof RotateAnimation) {
            // clean up after ourselves
            viewModel.washState.removeOnPropertyChangedCallback(this);
            // The callback is removed before the promise returns, so it completes at most once.
            promise.returnValue(Unit.INSTANCE);
        }
    }
}

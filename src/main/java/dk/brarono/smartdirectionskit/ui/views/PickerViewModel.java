/*
 * Bundles the observable state of a picker screen (query, selection, start and end flags, map
 * visibility, zoom and map centre) with two listeners wired to those observables and a presenter.
 */
package dk.brarono.smartdirectionskit.ui.views;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.animation.FrameAnimationStateListener;
import app.animation.TranslateAnimation2;
import app.compose.CallbackInvoker;

public final class PickerViewModel {

    public final ObservableField<String> query = new ObservableField<>("");
    public final ObservableField selectedItem = new ObservableField<>();
    public final ObservableBoolean hasStart = new ObservableBoolean(false);
    public final ObservableBoolean hasEnd = new ObservableBoolean(false);
    public final ObservableBoolean showMap = new ObservableBoolean(false);
    public final ObservableField<Float> zoomFactor = new ObservableField<>(2.0f);
    public final ObservableField
            mapCenter = new ObservableField<>(new TranslateAnimation2(null));
    /**
     * Declared after the observables it receives, because initializers run in order and a forward
     * reference here would not compile; endMarker gets the same four in a different order.
     */
    public final FrameAnimationStateListener startMarker =
            new FrameAnimationStateListener(mapCenter, hasEnd, hasStart, showMap);

    public final FrameAnimationStateListener endMarker =
            new FrameAnimationStateListener(showMap, mapCenter, hasStart, hasEnd);

    public final CallbackInvoker pickerPresenter;

    public PickerViewModel(CallbackInvoker pickerPresenter) {
        this.pickerPresenter = pickerPresenter;
    }
}

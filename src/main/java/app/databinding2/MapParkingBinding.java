/*
 * Abstract binding for a parking map control. It holds three views (a map icon, a Lottie loading
 * animation and a close icon) and the MapParkingViewModel that subclasses set through
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import shape.dk.okbil.pages.find.parking.MapParkingViewModel;

public abstract class MapParkingBinding extends ViewDataBinding {
    public MapParkingBinding(final DataBindingComponent bindingComponent, final View root_, final ImageView mapIconView, final LottieAnimationView loadingAnimationView, final ImageView closeIconView) {
        // Four slots are reserved for observable fields that a subclass may register.
        super(bindingComponent, root_, 4);
        this.mapIconView = mapIconView;
        this.loadingAnimationView = loadingAnimationView;
        this.closeIconView = closeIconView;
    }
    public abstract void setViewModel (@Nullable MapParkingViewModel viewModel);
    public MapParkingViewModel mViewModel;
    @NonNull
    public final ImageView mapIconView;
    @NonNull
    public final LottieAnimationView loadingAnimationView;
    @NonNull
    public final ImageView closeIconView;
}

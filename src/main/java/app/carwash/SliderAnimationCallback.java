package app.carwash;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import dk.brarono.feature.common.ui.view.SliderView;

/**
 * Delegates drawable callbacks to the slider and starts the loading animation
 * once the last frame of the slider animation has been drawn.
 */
public final class SliderAnimationCallback implements Drawable.Callback {

    // boolean that remarks if the loading animation has been started
    public boolean started;
    // final frame in the animation - once this frame is drawn, the loading animation is started
    public final Drawable lastFrame;
    // the slider is an implementation of the callback, we hold a reference to this so we can delegate
    // the callbacks to the slider
    public final SliderView sliderCallback;
    public final SliderView slider;
    public final WashConfirmStartViewModel viewModel;
    public final AnimationDrawable animation;

    public SliderAnimationCallback(AnimationDrawable sliderAnimation,
                            SliderView sliderView,
                            WashConfirmStartViewModel viewModel,
                            AnimationDrawable animation) {
        this.slider = sliderView;
        this.viewModel = viewModel;
        this.animation = animation;
        started = false;
        // Index is the frame count minus one, so 12 frames give index 11. The slider animation
        // needs at least one frame.
        lastFrame = sliderAnimation.getFrame(sliderAnimation.getNumberOfFrames()-1);
        sliderCallback = sliderView;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {

        // delegate the invalidation of the frame to the slider
        if (sliderCallback != null) {
            // Forwarding lets the slider view redraw each frame of its own animation.
            sliderCallback.invalidateDrawable(who);
        }

        // once the frame is invalidated - check if the animation has reached its last frame
        if (!started) {
            // Every frame invalidates, so the flag keeps the loading animation from starting more
            // than once.
            if (lastFrame != null && lastFrame.equals(who.getCurrent())) {
                started = true;

                viewModel.spinnerDrawable.set(animation);
                final AnimationDrawable loadingDrawable = viewModel.spinnerDrawable.get();
                if (loadingDrawable != null) {
                    // The callback must be set before start(), because the drawable schedules its
                    // next frames through it. It is the slider rather than this object, so loading
                    // frames never re-enter this check.
                    loadingDrawable.setCallback(slider);
                }

                final AnimationDrawable loadingDrawable1 = viewModel.spinnerDrawable.get();
                if (loadingDrawable1 != null) {
                    loadingDrawable1.start();
                }

            }
        }
    }

    @Override
    public final void scheduleDrawable(Drawable who,
                                 Runnable what,
                                 long when) {
        if (sliderCallback!= null) {
            // Forwarding frame timing to the slider view is what lets the slider animation keep
            // advancing.
            sliderCallback.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who,
                                   Runnable what) {
        if (sliderCallback != null) {
            sliderCallback.unscheduleDrawable(who, what);
        }
    }
}

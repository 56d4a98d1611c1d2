/*
 * Receives the result of a Lottie composition load and shows it on one animation view. All nine
 * switch branches, indexes 0 through 7 and the default, take the same two steps, so the index has
 * no effect on behavior. The view and index are fixed at construction, so each listener serves one
 * view.
 */
package ui.animation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Lottie result listener that puts a loaded composition on the held view and then plays it.
 */
public final class CompositionListener implements LottieListener<LottieComposition> {
    /**
     * Selects a switch branch only; any int value is accepted.
     */
    public final int index;
    /**
     * The one view every branch updates; each later result replaces its composition and calls
     * playAnimation again.
     */
    public final LottieAnimationView animationView;

    public CompositionListener(LottieAnimationView lottieAnimationView, int index) {
        this.index = index;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onResult(LottieComposition obj) {
        int index = this.index;
        LottieComposition composition = obj;
        switch (index) {
            case 0: {
                LottieAnimationView view = this.animationView;
                // The composition is set before playAnimation so playback runs the newly loaded
                // animation rather than whatever the view held before.
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 1: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 2: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 3: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 4: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 5: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 6: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            case 7: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
            // Negative indexes and those above 7 land here and behave like the numbered cases.
            default: {
                LottieAnimationView view = this.animationView;
                view.setComposition(composition);
                view.playAnimation();
                return;
            }
        }
    }
}

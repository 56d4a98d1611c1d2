/*
 * Final subclass of AnimationWrapper whose constructor only hands its Animation up.
 */
package app.animation;

import android.view.animation.Animation;

public final class SlideAnimation extends AnimationWrapper {
    public SlideAnimation(Animation animation) {
        super(animation);
    }
}
